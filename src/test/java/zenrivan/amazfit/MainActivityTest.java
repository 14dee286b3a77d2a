/*
 * Drives MainActivity against the server's sample catalogue. open builds the activity and waits
 * until the adapter holds faces, since they load in the background. ids renders each face as
 * id:count, so a whole ordering is compared in one assertion. The tests cover newest-first order,
 * the most-installed sort toggle, the cor filter switching catalogues, and the extras the import
 * menu hands to CaricaBin.
 */
package zenrivan.amazfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import zenrivan.amazfit.watchfaces.R;

public class MainActivityTest extends Harness {
    MainActivity activity;

    MainActivity open() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Faces arrive asynchronously, so the adapter is empty right after setup.
        waitFor(() -> MainActivity.watchFaceAdapter.getCount() > 0);
        return activity;
    }

    static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (WatchFaceInfo face : MainActivity.watchFaceAdapter.getItems())
            ids.add(face.getId() + ":" + face.getCount());
        return ids;
    }

    @Test
    public void catalogueListsTheServersFacesNewestFirstAndOpensOne() throws Exception {
        open();
        // Faces 101 to 104 come newest first, each with no installs yet.
        assertEquals(List.of("104:0", "103:0", "102:0", "101:0"), ids());
        ListView list = activity.findViewById(R.id.lista_wf);
        shadowOf(list).populateItems();
        // populateItems lays out the rows so their child views can be read; a count of 0 is shown
        // as "0 installs".
        assertEquals("0 installs", ((TextView) list.getChildAt(0).findViewById(R.id.installazioni_wf)).getText());
        assertEquals(20, MainActivity.remoteWatchFaces.size());
        assertEquals("Digit Series 2", MainActivity.remoteWatchFaces.get(0).getTitle());

        shadowOf(list).performItemClick(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchFaceActivity.class.getName(), intent.getComponent().getClassName());
        // Position 2 of the newest-first list is face 102, and its png URL goes in the path extra.
        assertEquals("http://localhost:8765/png/102.png", intent.getStringExtra("path"));
    }

    @Test
    public void mostInstalledSortAndCorFilter() throws Exception {
        // Each bin fetch counts one install on the server, so face 101 ends at 2 (bin and
        // bin_local) and face 102 at 1.
        for (String fetch : new String[]{"bin/101.bin", "bin_local/101.bin", "bin/102.bin"})
            new URL("http://localhost:8765/" + fetch).openStream().close();
        open();

        shadowOf(activity).clickMenuItem(R.id.menu_piu_installate);
        // The first press sorts by count, highest first; the tied faces 104 and 103 keep their
        // newest-first order.
        assertEquals(List.of("101:2", "102:1", "104:0", "103:0"), ids());
        shadowOf(activity).clickMenuItem(R.id.menu_piu_installate);
        // A second press reverses the whole list.
        assertEquals(List.of("104:0", "103:0", "102:1", "101:2"), ids());

        shadowOf(activity).clickMenuItem(R.id.menu_cor);
        assertTrue(MainActivity.corFilter);
        // With the filter on, a separate catalogue loads that holds only face 201, with images
        // under the /cor/ path.
        waitFor(() -> ids().equals(List.of("201:0")));
        assertEquals("http://localhost:8765/cor/png/201.png", MainActivity.watchFaceAdapter.getItem(0).getImageUrl());
        shadowOf(activity).clickMenuItem(R.id.menu_cor);
        // Turning the filter off again reloads the four normal faces.
        waitFor(() -> ids().size() == 4);
    }

    @Test
    public void menuStartsTheImportWithItsKind() throws Exception {
        open();
        shadowOf(activity).clickMenuItem(R.id.menu_installa_bin_immagine);
        Intent binAndImage = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaricaBin.class.getName(), binAndImage.getComponent().getClassName());
        // With the default model, both binBip and binBipNew are true.
        assertTrue(binAndImage.getBooleanExtra("binBip", false));
        assertTrue(binAndImage.getBooleanExtra("binBipNew", false));

        shadowOf(activity).clickMenuItem(R.id.menu_cor);
        shadowOf(activity).clickMenuItem(R.id.menu_installa_bin);
        Intent corBin = shadowOf(activity).getNextStartedActivity();
        // The defaults of true mean these asserts pass only if the extras were set to false while
        // the cor filter was on.
        assertFalse(corBin.getBooleanExtra("binBip", true));
        assertFalse(corBin.getBooleanExtra("binBipNew", true));
    }
}
