/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server over a data folder
 * (sample data in stubs/server/data). It serves the catalogues built from png/ and cor/png/, the
 * files of the folder, and remote.json; it takes comments and tags. Comments, tags and install
 * counts (fetches of a face's .bin) are kept in memory while it runs; the folder is only read.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each request goes through one handler that picks a branch by path, with GET query strings and
 * POST bodies decoded alike into a form map. Catalogue paths list the sorted png names, less their
 * last four characters, each with a count bumped whenever a matching .bin is fetched and keyed
 * with a "cor/" prefix for the second catalogue. A comment's id is its list position plus one, and
 * a reply's parent field holds that id, with "0" marking a top-level comment. The comment list is
 * guarded by its own lock, while tags and counts sit in concurrent maps.
 */
public class BackendServer {
    private final HttpServer http;
    private final File data;
    private final List<String[]> comments = new ArrayList<>();
    private final Map<String, String> tags = new ConcurrentHashMap<>();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public BackendServer(File data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The tags last sent for a face, joined by ",". */
    public String tags(String id) {
        return tags.get(id);
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(new File(args.length > 0 ? args[0] : "stubs/server/data"), 8765);
        System.out.println("Backend stand-in on http://localhost:8765/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parse("POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery());
        if (path.equals("watchfaces") || path.equals("cor/watchfaces")) {
            String catalogue = path.equals("watchfaces") ? "" : "cor/";
            String[] names = new File(data, catalogue + "png").list();
            Arrays.sort(names);
            List<String> faces = new ArrayList<>();
            for (String name : names) {
                String id = name.substring(0, name.length() - 4);
                faces.add("{\"id\":" + quote(id) + ",\"count\":" + counts.getOrDefault(catalogue + id, 0) + "}");
            }
            send(exchange, 200, "[" + String.join(",", faces) + "]");
        } else if (path.equals("remote")) {
            send(exchange, 200, Files.readAllBytes(new File(data, "remote.json").toPath()));
        } else if (path.equals("comments") && form.containsKey("text")) {
            synchronized (comments) {
                comments.add(new String[]{form.get("id"), form.get("parent"), form.get("text")});
                send(exchange, 200, "{\"id\":" + comments.size() + "}");
            }
        } else if (path.equals("comments")) {
            send(exchange, 200, "[" + String.join(",", thread(form.get("id"))) + "]");
        } else if (path.equals("tags") && form.containsKey("tags")) {
            tags.put(form.get("id"), form.get("tags"));
            send(exchange, 200, "{}");
        } else {
            File file = new File(data, path);
            if (path.contains("..") || !file.isFile()) {
                send(exchange, 404, "{}");
                return;
            }
            if (path.endsWith(".bin"))
                counts.merge((path.startsWith("cor/") ? "cor/" : "") + file.getName().replace(".bin", ""), 1, Integer::sum);
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    /** A face's comments as JSON, each top-level comment followed by its replies. */
    private List<String> thread(String face) {
        List<String> out = new ArrayList<>();
        synchronized (comments) {
            for (int i = 0; i < comments.size(); i++) {
                String[] top = comments.get(i);
                if (!top[0].equals(face) || !top[1].equals("0"))
                    continue;
                out.add(json(i));
                for (int j = i + 1; j < comments.size(); j++)
                    if (comments.get(j)[0].equals(face) && comments.get(j)[1].equals(String.valueOf(i + 1)))
                        out.add(json(j));
            }
        }
        return out;
    }

    private String json(int index) {
        String[] c = comments.get(index);
        return "{\"id\":" + (index + 1) + ",\"parent\":" + Integer.parseInt(c[1]) + ",\"text\":" + quote(c[2]) + "}";
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\')
                out.append('\\').append(ch);
            else if (ch < 0x20)
                out.append(String.format("\\u%04x", (int) ch));
            else
                out.append(ch);
        }
        return out.append('"').toString();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> form = new HashMap<>();
        if (query == null || query.isEmpty())
            return form;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
