/*
 * Tests WatchFaceActivity reached as a user would reach it: openFace opens the catalogue, clicks
 * the row with the wanted id and builds the activity from the intent that click started. The
 * comment and tag tests check input limits, the confirmation dialog and what reaches the server.
 * The install tests register companion packages, then check the files written under external
 * storage, the install counts in the catalogue and the app that the final dialog launches. files
 * delegates to CaricaBinTest, so both test classes look for each app's folders in the same place.
 */
package zenrivan.amazfit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zenrivan.amazfit.watchfaces.R;

public class WatchFaceActivityTest extends Harness {
    /**
     * The server serves these same files, so a downloaded file can be compared byte for byte with
     * its source.
     */
    static final File DATA = new File("stubs/server/data");
    WatchFaceActivity activity;

    /** Opens the catalogue, then the face with this id from its list. */
    void openFace(String id) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MainActivity.watchFaceAdapter.getCount() > 0);
        ListView list = main.findViewById(R.id.lista_wf);
        // The id must be in the loaded catalogue, or no row is clicked and no activity is started.
        for (int i = 0; i < list.getCount(); i++)
            if (MainActivity.watchFaceAdapter.getItem(i).getId().equals(id))
                shadowOf(list).performItemClick(i);
        open(shadowOf(main).getNextStartedActivity());
    }

    void open(Intent intent) {
        activity = Robolectric.buildActivity(WatchFaceActivity.class, intent).setup().get();
    }

    void click(int button) {
        activity.findViewById(button).performClick();
        idle();
    }

    /** Confirms the open confirmation dialog and waits for the list of comments to reach a size. */
    void confirmAndWaitFor(int comments) throws Exception {
        assertTrue(shows(app.getString(R.string.conferma_invio_commento)));
        press(DialogInterface.BUTTON_POSITIVE);
        // Sending and reloading happen in the background, so the test waits. The size counts every
        // comment of the face, replies included.
        waitFor(() -> WatchFaceActivity.comments.size() == comments);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static List<Integer> installCounts() {
        List<Integer> counts = new ArrayList<>();
        for (WatchFaceInfo face : MainActivity.watchFaceAdapter.getItems())
            counts.add(face.getCount());
        return counts;
    }

    @Test
    public void commentIsCheckedConfirmedSentAndListed() throws Exception {
        openFace("101");
        click(R.id.bottone_nuovo_commento);
        AlertDialog commentDialog = dialog();
        EditText input = commentDialog.findViewById(R.id.testo_commento);

        // Ten characters are rejected as too short, so eleven, as used below, is enough.
        input.setText("ten chars!");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.commento_troppo_corto), toast());
        // 1001 'x' characters, made by replacing the zero chars of a new array, are rejected as
        // too long; the dialog stays open after either rejection.
        input.setText(new String(new char[1001]).replace('\0', 'x'));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.commento_troppo_lungo), toast());
        assertTrue(commentDialog.isShowing());

        input.setText("eleven char");
        press(DialogInterface.BUTTON_POSITIVE);
        confirmAndWaitFor(1);
        assertFalse(commentDialog.isShowing());
        assertEquals("eleven char", WatchFaceActivity.comments.get(0).getText());
        // A comment posted from the new-comment button has remote id 0, while replies below get
        // the id of their thread's top-level comment.
        assertEquals(0, WatchFaceActivity.comments.get(0).getRemoteId());
        assertEquals(app.getString(R.string.commento_inviato), toast());
    }

    @Test
    public void replyGoesToTheTopLevelCommentOfItsThread() throws Exception {
        String comments = "http://localhost:8765/comments";
        // Posts three comments straight to the server: two top-level ones with parent 0, then one
        // whose parent is 2. The markup in the first text is there to be checked later.
        Http.post(comments, "id", "101", "parent", "0", "text", "first <b>top</b> comment");
        Http.post(comments, "id", "101", "parent", "0", "text", "second top comment");
        Http.post(comments, "id", "101", "parent", "2", "text", "a reply to the second");
        openFace("101");
        waitFor(() -> WatchFaceActivity.comments.size() == 3);
        ListView list = activity.findViewById(R.id.lista_commenti);
        shadowOf(list).populateItems();

        list.getChildAt(0).findViewById(R.id.bottone_rispondi).performClick();
        idle();
        // The reply dialog quotes the parent with its markup removed, so "first <b>top</b>
        // comment" shows as "first top comment".
        assertTrue(shows("first top comment"));
        ((EditText) dialog().findViewById(R.id.testo_risposta_commento)).setText("answer to a top comment");
        press(DialogInterface.BUTTON_POSITIVE);
        confirmAndWaitFor(4);
        // The new reply is listed right under its parent at index 1 and carries the parent's id,
        // 1.
        assertEquals("answer to a top comment", WatchFaceActivity.comments.get(1).getText());
        assertEquals(1, WatchFaceActivity.comments.get(1).getRemoteId());

        shadowOf(list).populateItems();
        // Row 3 is the server's reply to comment 2, after comment 1, its new reply and comment 2.
        // Answering that reply still records 2, the top-level comment of the thread, rather than
        // the reply itself.
        list.getChildAt(3).findViewById(R.id.bottone_rispondi).performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.testo_risposta_commento)).setText("answer to the reply");
        press(DialogInterface.BUTTON_POSITIVE);
        confirmAndWaitFor(5);
        // It lands at index 4, the end of comment 2's thread.
        assertEquals("answer to the reply", WatchFaceActivity.comments.get(4).getText());
        assertEquals(2, WatchFaceActivity.comments.get(4).getRemoteId());
    }

    @Test
    public void tagsAreConfirmedAndSent() throws Exception {
        openFace("103");
        click(R.id.bottone_invia_tag);
        // With no tags entered, the button only shows this toast and sends nothing.
        assertEquals(app.getString(R.string.nessunTagDaInviare), toast());

        activity.editorTagGroup.setTags("round", "red");
        click(R.id.bottone_invia_tag);
        assertTrue(shows(app.getString(R.string.inviaTag)));
        press(DialogInterface.BUTTON_POSITIVE);
        // server.tags gives face 103's stored tags joined by commas in the order entered; the send
        // runs in the background.
        waitFor(() -> "round,red".equals(server.tags("103")));
        waitFor(() -> app.getString(R.string.tag_inviati).equals(toast()));
    }

    @Test
    public void installOnANewMiFitMakesANewLocalFace() throws Exception {
        // Version code 6401 leads to a new local face, while the test below uses 6400 and gets the
        // slot-picking path.
        install(MI_FIT, 6401, "4.0");
        openFace("101");
        click(R.id.bottone_installa);
        File local = files(MI_FIT, "watch_skin_local");
        // The help dialog appears only after the download and file writes, so the files are
        // checked after it shows.
        waitFor(() -> shows(app.getString(R.string.aiuto_2)));

        File folder = local.listFiles()[0];
        // The install makes one new folder holding exactly three files: the bin_local download,
        // the preview png and infos.xml.
        assertEquals(3, folder.list().length);
        assertArrayEquals(FileUtils.readFileToByteArray(new File(DATA, "bin_local/101.bin")),
                FileUtils.readFileToByteArray(CaricaBinTest.only(folder, "bin")));
        assertArrayEquals(FileUtils.readFileToByteArray(new File(DATA, "png/101.png")),
                FileUtils.readFileToByteArray(CaricaBinTest.only(folder, "png")));
        assertTrue(new File(folder, "infos.xml").isFile());
        // Face 101 is last in newest-first order, so only the last count rises, to 1.
        assertEquals(List.of(0, 0, 0, 1), installCounts());
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming the help dialog launches the MI_FIT package, which works because install
        // registered a launcher activity for it.
        assertEquals(MI_FIT, shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void installWithOnlyAmazfitMakesAnAmazfitLocalFace() throws Exception {
        install(AMAZFIT, 1, "1.0");
        openFace("104");
        click(R.id.bottone_installa);
        // With only AMAZFIT installed, its own help text shows, its folder gets the face and the
        // MI_FIT folder is never created.
        waitFor(() -> shows(app.getString(R.string.aiuto_2_AMA)));
        assertEquals(1, files(AMAZFIT, "watch_skin_local").list().length);
        assertFalse(files(MI_FIT, "watch_skin_local").exists());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AMAZFIT, shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void installOnAnOldMiFitReplacesThePickedSlotAndCounts() throws Exception {
        install(MI_FIT, 6400, "3.9");
        // Sort mode 1 orders by installs, so after its install face 102 is at position 0.
        MainActivity.sortMode = 1;
        openFace("102");
        click(R.id.bottone_installa);
        // The older version lists the 20 replaceable faces and asks which one to overwrite.
        assertEquals(20, dialog().getListView().getCount());
        tapRow(12);
        // watchFaceIndex records the tapped slot.
        assertEquals(12, activity.watchFaceIndex);
        waitFor(() -> shows(app.getString(R.string.aiuto_2_old, "MiFit")));

        byte[] bin = FileUtils.readFileToByteArray(new File(DATA, "bin/102.bin"));
        // A slot's file ids are separated by ';'. Each id gets the downloaded bin in watch_skin,
        // and a watch_skin_local folder of the same name holding the bin and infos.xml.
        for (String id : MainActivity.remoteWatchFaces.get(12).getFileIds().split(";")) {
            assertArrayEquals(bin, FileUtils.readFileToByteArray(files(MI_FIT, "watch_skin/" + id + ".bin")));
            assertArrayEquals(bin, FileUtils.readFileToByteArray(files(MI_FIT, "watch_skin_local/" + id + "/" + id + ".bin")));
            assertTrue(files(MI_FIT, "watch_skin_local/" + id + "/infos.xml").isFile());
        }
        assertEquals("102", MainActivity.watchFaceAdapter.getItem(0).getId());
        assertEquals(List.of(1, 0, 0, 0), installCounts());

        // A slot that the loaded list lacks is not installed.
        MainActivity.remoteWatchFaces = MainActivity.remoteWatchFaces.subList(0, 12);
        // With twelve entries, indexes 0 to 11, row 12 has no entry, and the failure is reported
        // through the connection-error toast.
        click(R.id.bottone_installa);
        tapRow(12);
        waitFor(() -> app.getString(R.string.errore_connessione).equals(toast()));
    }

    @Test
    public void installOfACorFaceReplacesTheCorNames() throws Exception {
        install(MI_FIT, 6401, "4.0");
        MainActivity.corFilter = true;
        openFace("201");
        click(R.id.bottone_installa);
        waitFor(() -> shows(app.getString(R.string.aiuto_3_old)));
        byte[] bin = FileUtils.readFileToByteArray(new File(DATA, "cor/bin/201.bin"));
        // A cor face is written under fixed file names, one in watch_skin and one in a same-named
        // watch_skin_local folder.
        assertArrayEquals(bin, FileUtils.readFileToByteArray(files(MI_FIT, "watch_skin/60da9d369bfd3a811a00ff4e7189bca6.bin")));
        assertArrayEquals(bin, FileUtils.readFileToByteArray(files(MI_FIT,
                "watch_skin_local/9365410d4330f4681639df1a7b1ae7bd/9365410d4330f4681639df1a7b1ae7bd.bin")));
        // Counting recursively, the MI_FIT folder holds six bin files in all after this install.
        assertEquals(6, FileUtils.listFiles(files(MI_FIT, "."), new String[]{"bin"}, true).size());
        // The cor catalogue holds only face 201, whose count becomes 1.
        assertEquals(List.of(1), installCounts());

        // A face the server lacks fails to download.
        open(new Intent(app, WatchFaceActivity.class).putExtra("path", "http://localhost:8765/cor/png/999.png"));
        click(R.id.bottone_installa);
        waitFor(() -> app.getString(R.string.errore_connessione).equals(toast()));
    }

    static File files(String app, String path) {
        return CaricaBinTest.files(app, path);
    }
}
