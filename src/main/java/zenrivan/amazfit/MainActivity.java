/*
 * Shows the list of watch faces and starts LoadCatalogueTask, which fetches the face list, every
 * preview and the list of replaceable slots off the UI thread. Only after all of that succeeds
 * does it fill the shared static adapter and remoteWatchFaces. The menu toggles the Cor catalogue,
 * which reloads, toggles the sort order, which reorders the rows already loaded, or opens
 * CaricaBin with two boolean extras. The static fields are read by other activities (corFilter and
 * remoteWatchFaces by WatchFaceActivity's install task), and sortWatchFaces needs watchFaceAdapter
 * to be set, so it works only after onCreate.
 */
package zenrivan.amazfit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenrivan.amazfit.watchfaces.R;

/**
 * The catalogue of watch faces, loaded from the server, and the menu that imports the user's own
 * .bin files.
 */
public class MainActivity extends AppCompatActivity {
    /** The companion app's faces that an import can replace, in slot order; null until loaded. */
    public static List<RemoteWatchFace> remoteWatchFaces;
    /** The catalogue's rows; set when MainActivity is created. */
    public static WatchFaceAdapter watchFaceAdapter;
    /** 0: newest first (highest id), 1: most installed first. */
    public static int sortMode = 0;
    /** false: the Bip catalogue, true: the Cor catalogue. */
    public static boolean corFilter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A new adapter replaces the static one on each create; the load task and sortWatchFaces
        // always act on whichever is current.
        watchFaceAdapter = new WatchFaceAdapter(getApplicationContext());
        ListView list = findViewById(R.id.lista_wf);
        list.setAdapter(watchFaceAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, WatchFaceActivity.class);
                // Only the preview URL is passed on; WatchFaceActivity derives the face id from
                // its file name.
                intent.putExtra("path", watchFaceAdapter.getItem(position).getImageUrl());
                startActivity(intent);
            }
        });

        // -1 is AppChecker's value for "no model stored". The intro opens on top of this activity
        // while the catalogue still loads below it.
        if (new AppChecker().getHealthMode(this) == -1)
            startActivity(new Intent(this, IntroActivity.class));

        new LoadCatalogueTask(this).execute();
    }

    /**
     * Sorts the adapter's backing list in place, so the caller must call notifyDataSetChanged
     * afterwards. Mode 1 puts the highest count first. Any other mode sorts ids as numbers,
     * highest first: "9", "100", "12" becomes 100, 12, 9, where a string sort would give 9, 12,
     * 100. A non-numeric id throws NumberFormatException.
     */
    public static void sortWatchFaces(int mode) {
        Comparator<WatchFaceInfo> order;
        if (mode == 1) {
            order = new Comparator<WatchFaceInfo>() {
                @Override
                public int compare(WatchFaceInfo a, WatchFaceInfo b) {
                    return Integer.compare(b.getCount(), a.getCount());
                }
            };
        } else {
            order = new Comparator<WatchFaceInfo>() {
                @Override
                public int compare(WatchFaceInfo a, WatchFaceInfo b) {
                    return Long.compare(Long.parseLong(b.getId()), Long.parseLong(a.getId()));
                }
            };
        }
        Collections.sort(watchFaceAdapter.getItems(), order);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The check marks come from the static state, so they match after the activity is
        // recreated.
        menu.findItem(R.id.menu_cor).setChecked(corFilter);
        menu.findItem(R.id.menu_piu_installate).setChecked(sortMode == 1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_cor) {
            // A reload is needed because the task reads corFilter in its constructor to pick the
            // catalogue path.
            corFilter = !corFilter;
            item.setChecked(corFilter);
            new LoadCatalogueTask(this).execute();
        } else if (id == R.id.menu_piu_installate) {
            // Only the order changes, so the rows already loaded are resorted without a new
            // download.
            sortMode = sortMode == 1 ? 0 : 1;
            item.setChecked(sortMode == 1);
            sortWatchFaces(sortMode);
            watchFaceAdapter.notifyDataSetChanged();
        } else if (id == R.id.menu_installa_bin) {
            // The Bip catalogue imports as Bip and the Cor catalogue as Cor; the image import is
            // always sent as Bip.
            startCaricaBin(!corFilter, false);
        } else if (id == R.id.menu_installa_bin_immagine) {
            startCaricaBin(true, true);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void startCaricaBin(boolean binBip, boolean binBipNew) {
        Intent intent = new Intent(this, CaricaBin.class);
        intent.putExtra("binBip", binBip);
        intent.putExtra("binBipNew", binBipNew);
        startActivity(intent);
    }

    /**
     * Loads the catalogue chosen by corFilter with the previews, and the list of replaceable
     * faces.
     */
    static class LoadCatalogueTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * The task holds the activity it was started from and writes nothing visible until
         * onPostExecute.
         */
        private final MainActivity activity;
        private final String server;
        private final String catalogue;
        private final List<WatchFaceInfo> faces = new ArrayList<>();
        private final Map<String, Bitmap> previews = new HashMap<>();
        private final List<RemoteWatchFace> remote = new ArrayList<>();

        LoadCatalogueTask(MainActivity activity) {
            this.activity = activity;
            this.server = activity.getString(R.string.server_url);
            // The prefix is fixed when the task is built: with Cor on, the list comes from server
            // + "cor/watchfaces" and the previews from server + "cor/png/<id>.png". The slot list
            // always comes from server + "remote", with no prefix.
            this.catalogue = corFilter ? "cor/" : "";
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                JSONArray list = Http.getArray(server + catalogue + "watchfaces");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject face = list.getJSONObject(i);
                    String url = server + catalogue + "png/" + face.getString("id") + ".png";
                    faces.add(new WatchFaceInfo(face.getString("id"), face.getInt("count"), url));
                    // Previews are fetched one after the other inside the loop, so one failed
                    // request aborts the whole load. An undecodable image is stored as null and
                    // does not fail it.
                    previews.put(url, Http.getBitmap(url));
                }
                JSONArray slots = Http.getArray(server + "remote");
                for (int i = 0; i < slots.length(); i++) {
                    JSONObject slot = slots.getJSONObject(i);
                    remote.add(new RemoteWatchFace(slot.getString("title"), slot.getString("fileIds")));
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            if (!loaded) {
                Toast.makeText(activity, R.string.errore_connessione, Toast.LENGTH_LONG).show();
                return;
            }
            // The slot list is published only together with a complete catalogue.
            remoteWatchFaces = remote;
            watchFaceAdapter.setItems(faces, previews);
            // New rows arrive in server order and are resorted by the current sortMode before they
            // are shown.
            sortWatchFaces(sortMode);
            watchFaceAdapter.notifyDataSetChanged();
        }
    }
}
