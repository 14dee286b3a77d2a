/*
 * Shows one catalogue face, opened with its preview URL, and derives the face id from that URL. It
 * loads the preview and the comments in background tasks and hands the buttons to listener
 * objects. Comments live in a static list that the row adapter displays; LoadCommentsTask refills
 * it in place, and PostCommentTask triggers a reload after a successful post. ReplaceWatchFaceTask
 * downloads a .bin and writes it under the companion app's external files folder in one of three
 * layouts, reading MainActivity's static corFilter and remoteWatchFaces and this activity's
 * watchFaceIndex. The task constructors read commentInput, editorTagGroup and watchFaceIndex on
 * the UI thread, so these must hold their values before a task is built.
 */
package zenrivan.amazfit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.gujun.android.taggroup.TagGroup;
import zenrivan.amazfit.watchfaces.R;

/**
 * One face of the catalogue, opened with its preview URL as extra "path": installs it, takes tags
 * and shows its comments with their replies.
 */
public class WatchFaceActivity extends AppCompatActivity {
    private static final String MI_FIT = "com.xiaomi.hm.health";
    private static final String AMAZFIT = "com.huami.watch.hmwatchmanager";
    /**
     * Written as infos.xml next to every .bin that is placed in a watch_skin_local folder, both
     * for a new local face and for each replaced slot.
     */
    private static final String INFOS_XML = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?><watch_skin_info><info>{\"O00000oO\":\"DT\",\"O00000oo\":0,\"O0000O0o\":-1,\"O0000OOo\":0,\"O0000Oo\":false}</info></watch_skin_info>";
    /** The faces that a Cor face replaces, all in Mi Fit's folders. */
    private static final String[] COR_FILES = {
            "watch_skin/60da9d369bfd3a811a00ff4e7189bca6.bin",
            "watch_skin_local/60da9d369bfd3a811a00ff4e7189bca6/60da9d369bfd3a811a00ff4e7189bca6.bin",
            "watch_skin/48508aaa0de220901d08a9dc910a99d0.bin",
            "watch_skin_local/48508aaa0de220901d08a9dc910a99d0/48508aaa0de220901d08a9dc910a99d0.bin",
            "watch_skin_local/31949fd7a39bf8f0453d8d216ea4a448/31949fd7a39bf8f0453d8d216ea4a448.bin",
            "watch_skin_local/9365410d4330f4681639df1a7b1ae7bd/9365410d4330f4681639df1a7b1ae7bd.bin"};

    /**
     * The adapter keeps the list instance it was built with, so the load task edits this list in
     * place instead of assigning a new one.
     */
    public static List<Comment> comments = new ArrayList<>();

    EditText commentInput;
    String watchFaceId;
    /** The slot picked in the replace list; -1 until one is picked. */
    int watchFaceIndex = -1;
    AppChecker localStore = new AppChecker();
    TagGroup editorTagGroup;
    private String server;
    private ArrayAdapter<Comment> commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_face);
        server = getString(R.string.server_url);

        final String path = getIntent().getStringExtra("path");
        // Takes the text between the last "/" and a four-character extension: ".../png/1234.png"
        // gives "1234".
        watchFaceId = path.substring(path.lastIndexOf("/") + 1, path.length() - 4);

        findViewById(R.id.bottone_installa).setOnClickListener(new WatchFaceReplaceClickListener(this, path));
        findViewById(R.id.bottone_invia_tag).setOnClickListener(new SendTagsClickListener(this, path));
        findViewById(R.id.bottone_nuovo_commento).setOnClickListener(new NewCommentClickListener(this));
        editorTagGroup = findViewById(R.id.editor_tag);

        // A fresh list for each opened face, so comments from an earlier face are not shown.
        comments = new ArrayList<>();
        // Rows are reused through convertView, so the reply listener is set again on every bind; a
        // recycled row then answers its current comment. The text is rendered as HTML.
        commentAdapter = new ArrayAdapter<Comment>(this, R.layout.riga_commento, comments) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(WatchFaceActivity.this).inflate(R.layout.riga_commento, parent, false);
                String text = getItem(position).getText();
                ((TextView) row.findViewById(R.id.testo_riga_commento)).setText(Html.fromHtml(text));
                row.findViewById(R.id.bottone_rispondi).setOnClickListener(
                        new ReplyClickListener(WatchFaceActivity.this, text, position));
                return row;
            }
        };
        ((ListView) findViewById(R.id.lista_commenti)).setAdapter(commentAdapter);

        // The preview is downloaded again from its URL; a failed download yields null and leaves
        // the image view empty.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    return Http.getBitmap(path);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap preview) {
                ((ImageView) findViewById(R.id.anteprima)).setImageBitmap(preview);
            }
        }.execute();
        new LoadCommentsTask(this).execute();
    }

    /** Mi Fit's version name, "" when it is not installed. */
    public String getMiFitVersionName() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // is what turns into the empty name.
            return getPackageManager().getPackageInfo(MI_FIT, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Mi Fit's version code, 0 when it is not installed. */
    public int getMiFitVersionCode() {
        try {
            // The same lookup as for the version name; a missing app gives 0.
            return getPackageManager().getPackageInfo(MI_FIT, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The application context is used, so the toast does not depend on this activity's window.
     */
    private void toast(int text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Loads the face's comments, each thread's replies after it. */
    static class LoadCommentsTask extends AsyncTask<Void, Void, List<Comment>> {
        private final WatchFaceActivity activity;
        private final String url;

        LoadCommentsTask(WatchFaceActivity activity) {
            this.activity = activity;
            // For face "1234" this is server + "comments?id=1234".
            this.url = activity.server + "comments?id=" + activity.watchFaceId;
        }

        @Override
        protected List<Comment> doInBackground(Void... params) {
            try {
                JSONArray list = Http.getArray(url);
                List<Comment> loaded = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject comment = list.getJSONObject(i);
                    // Each entry needs id, parent and text. A missing field or bad JSON makes the
                    // whole load return null instead of a partial list.
                    loaded.add(new Comment(comment.getInt("id"), comment.getInt("parent"), comment.getString("text")));
                }
                return loaded;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Comment> loaded) {
            if (loaded == null) {
                activity.toast(R.string.errore_connessione);
                return;
            }
            // On failure the old comments stay; on success the list is refilled in place on the UI
            // thread, which the adapter then shows.
            comments.clear();
            comments.addAll(loaded);
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    /** Posts commentInput's text for the face id, as an answer to the parent id ("0": none). */
    class PostCommentTask extends AsyncTask<String, Void, Boolean> {
        private final WatchFaceActivity activity;
        private final String text;

        PostCommentTask(WatchFaceActivity activity) {
            this.activity = activity;
            // The text is read on the UI thread when the task is built, so the background thread
            // never touches the view.
            this.text = activity.commentInput.getText().toString();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // params[0] is the face id and params[1] the parent id, posted as the form fields
                // id, parent and text.
                Http.post(server + "comments", "id", params[0], "parent", params[1], "text", text);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            if (!sent) {
                activity.toast(R.string.errore_connessione);
                return;
            }
            activity.toast(R.string.commento_inviato);
            // A new load shows the posted comment as the server returns it.
            new LoadCommentsTask(activity).execute();
        }
    }

    /** Posts the tag editor's tags for the face id. */
    class SendTagsTask extends AsyncTask<String, Void, Boolean> {
        private final WatchFaceActivity activity;
        private final String tags;

        SendTagsTask(WatchFaceActivity activity) {
            this.activity = activity;
            // Tags are read on the UI thread and joined with commas: ["red", "digital"] gives
            // "red,digital".
            this.tags = TextUtils.join(",", activity.editorTagGroup.getTags());
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Http.post(server + "tags", "id", params[0], "tags", tags);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            activity.toast(sent ? R.string.tag_inviati : R.string.errore_connessione);
        }
    }

    /**
     * Downloads a face's .bin (params: its URL, then the preview's URL) and installs it as CaricaBin
     * does: a bin_local/ file becomes a new local face of the companion app, a Cor face replaces the
     * Cor names, any other replaces every file of the picked slot. Then it shows how to apply it.
     */
    class ReplaceWatchFaceTask extends AsyncTask<String, Void, Boolean> {
        private final WatchFaceActivity activity;
        /**
         * Read once at construction, so toggling the catalogue while the task runs does not change
         * where it writes.
         */
        private final boolean cor = MainActivity.corFilter;
        private final RemoteWatchFace slot;
        private final String companion;
        private boolean local;

        ReplaceWatchFaceTask(WatchFaceActivity activity) {
            this.activity = activity;
            List<RemoteWatchFace> remote = MainActivity.remoteWatchFaces;
            // slot is null when nothing was picked, when the slot list was never loaded, or when
            // the pick is past its end: index 3 with two entries gives null.
            this.slot = activity.watchFaceIndex == -1 || remote == null || remote.size() <= activity.watchFaceIndex ? null : remote.get(activity.watchFaceIndex);
            // A Cor face always goes to Mi Fit. Otherwise Amazfit is used only when getPlatform
            // returns 2: a saved choice of 2, or no saved choice, Mi Fit not launchable and
            // Amazfit launchable.
            this.companion = !cor && activity.localStore.getPlatform(activity) == 2 ? AMAZFIT : MI_FIT;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // A file is treated as local only by its URL, when it contains "bin_local/"; this is
            // set in the background and read in onPostExecute.
            local = params[0].contains("bin_local/");
            // For example <external storage>/Android/data/com.xiaomi.hm.health/files.
            File files = new File(Environment.getExternalStorageDirectory(), "Android/data/" + companion + "/files");
            try {
                byte[] bin = Http.get(params[0]);
                if (local) {
                    // A random folder name and random file names make each install a new face, so
                    // an existing one is never overwritten.
                    File folder = new File(files, "watch_skin_local/" + UUID.randomUUID());
                    FileUtils.writeByteArrayToFile(new File(folder, UUID.randomUUID() + ".bin"), bin);
                    // params[1], the preview, is saved next to the .bin with a .png name.
                    FileUtils.writeByteArrayToFile(new File(folder, UUID.randomUUID() + ".png"), Http.get(params[1]));
                    FileUtils.writeStringToFile(new File(folder, "infos.xml"), INFOS_XML, "UTF-8");
                } else if (cor) {
                    // Every Cor name receives the same bytes.
                    for (String name : COR_FILES)
                        FileUtils.writeByteArrayToFile(new File(files, name), bin);
                } else {
                    // With no list of replaceable faces loaded the slot's files are unknown.
                    if (slot == null)
                        return false;
                    // The ids are split on ";": "abc;def" writes three files for abc and three for
                    // def.
                    for (String id : slot.getFileIds().split(";")) {
                        FileUtils.writeByteArrayToFile(new File(files, "watch_skin/" + id + ".bin"), bin);
                        FileUtils.writeByteArrayToFile(new File(files, "watch_skin_local/" + id + "/" + id + ".bin"), bin);
                        FileUtils.writeStringToFile(new File(files, "watch_skin_local/" + id + "/infos.xml"), INFOS_XML, "UTF-8");
                    }
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean installed) {
            if (!installed) {
                activity.toast(R.string.errore_connessione);
                return;
            }
            // Amazfit is possible only when not in Cor mode, as decided in the constructor.
            final boolean amazfit = companion.equals(AMAZFIT);
            String app = amazfit ? "Amazfit" : "MiFit";
            c.a.a.f_2.d_2 instructions = new c.a.a.f_2.d_2(activity);
            // Only a slot replacement passes the slot's title. slot cannot be null here, because
            // doInBackground returns false in that case and onPostExecute has already returned.
            instructions.e(local || cor ? "" : slot.getTitle());
            // The help text: for a local face the bin-local text of the companion app, for Cor
            // aiuto_3_old, otherwise aiuto_2_old filled with "Amazfit" or "MiFit".
            instructions.a(local ? getString(amazfit ? R.string.aiuto_2_AMA : R.string.aiuto_2)
                    : cor ? getString(R.string.aiuto_3_old) : getString(R.string.aiuto_2_old, app));
            instructions.c(R.drawable.nuove_istruzioni);
            instructions.d(getString(amazfit ? R.string.apriAMAZFIT : R.string.apriMIFIT));
            instructions.b(getString(R.string.cancel));
            instructions.c(new c.a.a.f_2.m_2() {
                @Override
                public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
                    // The launch intent is null when the companion app cannot be launched, which
                    // leads to the toast that it is missing.
                    Intent intent = getPackageManager().getLaunchIntentForPackage(companion);
                    if (intent == null) {
                        activity.toast(amazfit ? R.string.noAMAZFIT : R.string.noMIFIT);
                    } else {
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(intent);
                    }
                }
            });
            instructions.e();
        }
    }
}
