/*
 * Thin wrappers over HttpURLConnection: get reads a whole response into bytes, getArray and
 * getBitmap decode those bytes, and post sends a url-encoded form and discards the reply. Each
 * call opens its own connection and disconnects it in a finally block, so no connection outlives
 * its call. Callers only have to catch IOException, because JSON parse errors are rewrapped.
 */
package zenrivan.amazfit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the app's server, whose base URL is the string resource server_url. Any failure,
 * an error status included, throws IOException.
 */
final class Http {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private Http() {
    }

    static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return IOUtils.toByteArray(in);
        } finally {
            // try-with-resources closes the stream before this finally runs, so disconnect always
            // comes last, even when reading throws.
            connection.disconnect();
        }
    }

    static JSONArray getArray(String url) throws IOException {
        try {
            // The body is decoded as UTF-8; a JSONException is rewrapped so a malformed reply
            // fails the same way a network error does.
            return new JSONArray(new String(get(url), "UTF-8"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static Bitmap getBitmap(String url) throws IOException {
        byte[] bytes = get(url);
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so a reply that
        // is not an image gives null rather than an exception.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Posts a form given as name, value, name, value... */
    static void post(String url, String... form) throws IOException {
        // Names are appended as given and only values are URL-encoded: ("id", "12", "text", "a b")
        // gives "id=12&text=a+b". An odd count of arguments throws ArrayIndexOutOfBoundsException
        // on the last name.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (i > 0)
                body.append('&');
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Asking for the input stream is what sends the request and reads the status, so an
            // error status throws here. Closing the stream right away discards the body.
            connection.getInputStream().close();
        } finally {
            connection.disconnect();
        }
    }
}
