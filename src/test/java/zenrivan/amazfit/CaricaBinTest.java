/*
 * Robolectric tests of CaricaBin, which is driven by the extras binBip and binBipNew, using
 * helpers inherited from Harness. Each test writes the user's files to the root of the external
 * storage, picks them in the file dialog, and then checks the files written under
 * Android/data/<package>/files, the shown dialogs and toasts, and whether the activity finishes.
 * The tests cover the Bip slot import, including its fallback name "XXX", the Cor import into the
 * six fixed Mi Fit names, and the bin-plus-image import, which patches the .bin's first 32 bytes
 * and creates a new local face. Several tests set the static MainActivity.remoteWatchFaces
 * directly.
 */
package zenrivan.amazfit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import zenrivan.amazfit.utils.HexUtils;
import zenrivan.amazfit.watchfaces.R;

public class CaricaBinTest extends Harness {
    /**
     * 64 hex digits, so 32 bytes once converted; the bin-plus-image import is expected to write
     * them over the start of the user's .bin.
     */
    static final String HEADER = "484D4449414C00FFFFFFFFFFFFFFFFFF0F00EE0000003960FFFFFFFFFFFFFFFF";
    /**
     * Exactly 40 bytes, longer than the 32-byte header, so bytes 32 to 39 survive the patch and
     * can be compared.
     */
    static final byte[] FACE = "a watch face of the user, forty bytes ok".getBytes();

    CaricaBin start(boolean binBip, boolean binBipNew) {
        Intent intent = new Intent(app, CaricaBin.class).putExtra("binBip", binBip).putExtra("binBipNew", binBipNew);
        // setup drives the activity through create, start and resume, so its first dialog is
        // already open.
        return Robolectric.buildActivity(CaricaBin.class, intent).setup().get();
    }

    /** Taps the named files in the picker, which lists the root of the external storage. */
    static void pick(String... names) {
        // The picker's rows hold File objects. Every row whose name matches is clicked, and a name
        // that is not listed is skipped without failing.
        ListView list = views(dialog().getWindow().getDecorView(), ListView.class).get(0);
        for (String name : names)
            for (int i = 0; i < list.getCount(); i++)
                if (((File) list.getItemAtPosition(i)).getName().equals(name))
                    list.performItemClick(null, i, i);
        // Runs the queued work so the results of the clicks are visible to the checks.
        idle();
    }

    static File userFile(String name, byte[] content) throws Exception {
        File file = storage(name);
        FileUtils.writeByteArrayToFile(file, content);
        return file;
    }

    static File files(String app, String path) {
        // For example files(MI_FIT, "watch_skin/abc.bin") is <storage>/Android/data/<Mi Fit
        // package>/files/watch_skin/abc.bin.
        return storage("Android/data/" + app + "/files/" + path);
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bipFileFromTheMenuReplacesTheChosenSlotInMiFit() throws Exception {
        install(MI_FIT, 6000, "3.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu import needs the slot list, which arrives only after MainActivity's background
        // load.
        waitFor(() -> MainActivity.remoteWatchFaces != null);
        shadowOf(main).clickMenuItem(R.id.menu_installa_bin);
        userFile("face.bin", FACE);
        // The started intent comes from the menu, so binBip is true because the Cor filter is off.
        CaricaBin activity = Robolectric.buildActivity(CaricaBin.class, shadowOf(main).getNextStartedActivity()).setup().get();

        pick("face.bin");
        // Picking one .bin opens a slot list of 20 rows; tapping row 0 takes entry 0 of the loaded
        // list, whose two ids each get a .bin in watch_skin, a .bin in watch_skin_local and an
        // infos.xml.
        assertEquals(20, dialog().getListView().getCount());
        tapRow(0);

        String[] ids = MainActivity.remoteWatchFaces.get(0).getFileIds().split(";");
        assertEquals(2, ids.length);
        for (String id : ids) {
            assertArrayEquals(FACE, FileUtils.readFileToByteArray(files(MI_FIT, "watch_skin/" + id + ".bin")));
            assertArrayEquals(FACE, FileUtils.readFileToByteArray(files(MI_FIT, "watch_skin_local/" + id + "/" + id + ".bin")));
            assertTrue(FileUtils.readFileToString(files(MI_FIT, "watch_skin_local/" + id + "/infos.xml"), "UTF-8").contains("<watch_skin_info>"));
        }
        assertTrue(shows("Digit Series 2"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MI_FIT, shadowOf(activity).getNextStartedActivity().getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bipFileGoesToAmazfitWhenOnlyAmazfitCanBeLaunched() throws Exception {
        // Only Amazfit is installed and no app is saved, so getPlatform gives 2 and the copies
        // must land under Amazfit alone.
        install(AMAZFIT, 1, "1.0");
        MainActivity.remoteWatchFaces = Arrays.asList(new RemoteWatchFace("Digit Series 2", "abc"));
        userFile("face.bin", FACE);
        start(true, false);

        pick("face.bin");
        tapRow(0);

        assertArrayEquals(FACE, FileUtils.readFileToByteArray(files(AMAZFIT, "watch_skin/abc.bin")));
        assertTrue(files(AMAZFIT, "watch_skin_local/abc/infos.xml").isFile());
        assertFalse(files(MI_FIT, "watch_skin").exists());
    }

    @Test
    public void bipFileErrors() throws Exception {
        userFile("face.png", FACE);
        userFile("face.bin", FACE);
        CaricaBin notBin = start(true, false);
        pick("face.png");
        // A file without the .bin extension is refused with a toast, and the activity closes.
        assertEquals(app.getString(R.string.filenonvalido), toast());
        assertTrue(notBin.isFinishing());

        // With no list of replaceable faces the copies take the name "XXX".
        CaricaBin noList = start(true, false);
        pick("face.bin");
        // Row 3 exists with no list loaded at all, and the id "XXX" stands in for the slot's ids.
        tapRow(3);
        assertArrayEquals(FACE, FileUtils.readFileToByteArray(files(MI_FIT, "watch_skin/XXX.bin")));
        assertTrue(files(MI_FIT, "watch_skin_local/XXX/XXX.bin").isFile());
        assertTrue(shows(app.getString(R.string.aiuto_2_old, "MiFit")));
        press(DialogInterface.BUTTON_POSITIVE);
        // Mi Fit is not installed in this test, so the positive button shows the missing-app toast
        // and still finishes.
        assertEquals(app.getString(R.string.noMIFIT), toast());
        assertTrue(noList.isFinishing());

        // A list with no entry for the tapped row falls back the same way.
        MainActivity.remoteWatchFaces = Arrays.asList(new RemoteWatchFace("Digit Series 2", "abc"));
        start(true, false);
        pick("face.bin");
        // The list has one entry, so row 1 has none and gets the same "XXX" path and help text.
        tapRow(1);
        assertTrue(shows(app.getString(R.string.aiuto_2_old, "MiFit")));
    }

    @Test
    public void corFileReplacesTheSixCorFacesInMiFit() throws Exception {
        // Even with only Amazfit installed, the Cor import writes into Mi Fit's folders; the six
        // names match COR_FILES in WatchFaceActivity.
        install(AMAZFIT, 1, "1.0");
        userFile("cor.bin", FACE);
        CaricaBin activity = start(false, false);

        pick("cor.bin");

        for (String name : new String[]{"watch_skin/60da9d369bfd3a811a00ff4e7189bca6.bin",
                "watch_skin_local/60da9d369bfd3a811a00ff4e7189bca6/60da9d369bfd3a811a00ff4e7189bca6.bin",
                "watch_skin/48508aaa0de220901d08a9dc910a99d0.bin",
                "watch_skin_local/48508aaa0de220901d08a9dc910a99d0/48508aaa0de220901d08a9dc910a99d0.bin",
                "watch_skin_local/31949fd7a39bf8f0453d8d216ea4a448/31949fd7a39bf8f0453d8d216ea4a448.bin",
                "watch_skin_local/9365410d4330f4681639df1a7b1ae7bd/9365410d4330f4681639df1a7b1ae7bd.bin"})
            assertArrayEquals(FACE, FileUtils.readFileToByteArray(files(MI_FIT, name)));
        assertTrue(shows(app.getString(R.string.applicaWF)));
        assertTrue(shows(app.getString(R.string.aiuto_3_old)));
        // The negative button also closes the activity.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void binAndImageMakeANewLocalFace() throws Exception {
        // This Mi Fit install (6401, "4.0") is accepted for the bin-plus-image import.
        install(MI_FIT, 6401, "4.0");
        File bin = userFile("face.bin", FACE);
        userFile("face.gif", "GIF89a image".getBytes());
        CaricaBin activity = start(true, true);

        pick("face.bin", "face.gif");
        press(DialogInterface.BUTTON_POSITIVE);

        // The user's own file is patched in place, so it is read back from where it was picked.
        byte[] patched = FileUtils.readFileToByteArray(bin);
        assertArrayEquals(HexUtils.hexStringToByteArray(HEADER), Arrays.copyOf(patched, 32));
        assertArrayEquals(Arrays.copyOfRange(FACE, 32, FACE.length), Arrays.copyOfRange(patched, 32, patched.length));
        File[] folders = files(MI_FIT, "watch_skin_local").listFiles();
        assertEquals(1, folders.length);
        // The one new folder holds three entries: a copy of the patched .bin, the image saved with
        // a .png name whatever its format, and infos.xml.
        assertEquals(3, folders[0].list().length);
        assertTrue(FileUtils.contentEquals(bin, only(folders[0], "bin")));
        assertEquals("GIF89a image", FileUtils.readFileToString(only(folders[0], "png"), "UTF-8"));
        assertTrue(new File(folders[0], "infos.xml").isFile());
        assertTrue(shows(app.getString(R.string.aiuto_2)));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MI_FIT, shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void binAndImageErrors() throws Exception {
        install(MI_FIT, 6401, "4.0");
        userFile("a.bin", FACE);
        userFile("b.bin", FACE);
        userFile("c.png", FACE);

        CaricaBin one = start(true, true);
        pick("a.bin");
        press(DialogInterface.BUTTON_POSITIVE);
        // A single picked file is refused with a toast, and the activity closes.
        assertEquals(app.getString(R.string.numero_file_selezionabili), toast());
        assertTrue(one.isFinishing());

        CaricaBin three = start(true, true);
        pick("a.bin", "b.bin", "c.png");
        // Reset first, so the checked toast comes from this press and not from one left over from
        // the earlier case.
        ShadowToast.reset();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.numero_file_selezionabili), toast());
        // Three files are refused too, but the activity stays open for a new choice.
        assertFalse(three.isFinishing());

        CaricaBin twoBins = start(true, true);
        pick("a.bin", "b.bin");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(twoBins.isFinishing());
        // Two .bin files and no image close the activity without creating any local face.
        assertFalse(files(MI_FIT, "watch_skin_local").exists());

        // The same face, once patched, is already a local face: nothing is written.
        FileUtils.writeByteArrayToFile(files(MI_FIT, "watch_skin_local/old/old.bin"), patched());
        CaricaBin present = start(true, true);
        pick("a.bin", "c.png");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(present.isFinishing());
        // The folder list still holds only "old", so no new face was added.
        assertArrayEquals(new String[]{"old"}, files(MI_FIT, "watch_skin_local").list());
    }

    @Test
    public void binAndImageNeedARecentMiFitAndTheBipModel() throws Exception {
        // This install (6400, "3.9") is refused as soon as the activity starts, while 6401 passes
        // in the tests above.
        install(MI_FIT, 6400, "3.9");
        CaricaBin old = start(true, true);
        assertTrue(old.isFinishing());
        assertEquals(app.getString(R.string.versioneMifitErrata), toast());

        // A Bip Lite gets the one-file import, whose picker hands on a tapped file at once.
        new AppChecker().setBipType(app, 2);
        userFile("face.bin", FACE);
        start(true, true);
        pick("face.bin");
        // 20 rows right after one pick shows the Bip Lite model was sent to the one-file slot
        // import, even though binBipNew is true.
        assertEquals(20, dialog().getListView().getCount());
    }

    static File only(File folder, String extension) {
        // Returns the first file with the extension; the callers expect exactly one in the folder.
        return FileUtils.listFiles(folder, new String[]{extension}, false).iterator().next();
    }

    static byte[] patched() {
        // FACE with its first 32 bytes replaced by HEADER, the same result the import produces
        // from FACE.
        byte[] bytes = FACE.clone();
        System.arraycopy(HexUtils.hexStringToByteArray(HEADER), 0, bytes, 0, 32);
        return bytes;
    }
}
