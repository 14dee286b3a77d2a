/*
 * Base class for the app's Robolectric tests. Before each test it serves stubs/server/data on port
 * 8765, resets MainActivity's static filter, sort mode and cached face list, and stores model type
 * 1; after each test it stops the server. The static helpers drive dialogs and views and idle the
 * main looper after each action, so work posted by clicks or background loads runs before the test
 * checks anything. install registers a package with a launcher activity, so code that looks for a
 * companion app finds one.
 */
package zenrivan.amazfit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared set-up: the backend stand-in on server_url's port, fresh app state, and UI helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    static final String MI_FIT = "com.xiaomi.hm.health";
    static final String AMAZFIT = "com.huami.watch.hmwatchmanager";

    BackendServer server;
    Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The tests' URLs all point to port 8765, and stopServer must run after each test so the
        // next one can bind it again.
        server = new BackendServer(new File("stubs/server/data"), 8765);
        // MainActivity keeps these as statics, so without this reset one test's filter, sort order
        // or loaded list would carry over into the next.
        MainActivity.corFilter = false;
        MainActivity.sortMode = 0;
        MainActivity.remoteWatchFaces = null;
        // IntroActivityTest stores -1 instead, and MainActivity then starts IntroActivity.
        new AppChecker().setBipType(app, 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten-second limit. Each round idles the main looper, so
        // results that background threads post are delivered before the next check.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        // The latest dialog shown by any code; the cast fails if it is not an androidx
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** True when the latest dialog shows a text view with this text. */
    static boolean shows(String text) {
        if (dialog() == null)
            return false;
        // Searches the whole decor view tree, so the title, the message and custom views all
        // count; isShown skips views that are hidden.
        for (TextView view : views(dialog().getWindow().getDecorView(), TextView.class))
            if (view.isShown() && text.equals(view.getText().toString()))
                return true;
        return false;
    }

    /**
     * Depth-first walk that includes the root itself and adds each parent before its children, so
     * the results follow layout order.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    static void press(int button) {
        // button is a DialogInterface constant such as BUTTON_POSITIVE; idling afterwards runs
        // whatever the click posted.
        dialog().getButton(button).performClick();
        idle();
    }

    /** Taps the row of a list dialog. */
    static void tapRow(int position) {
        ListView list = dialog().getListView();
        // Builds a fresh row view from the adapter rather than using a laid-out child, and passes
        // the position as the row id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** A file under the external storage; its folders are made. */
    static File storage(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the missing parent folders, so a test can write to or check the file at once; it
        // does nothing when they already exist.
        file.getParentFile().mkdirs();
        return file;
    }

    /** Installs a launchable companion app with the given version code. */
    void install(String packageName, int versionCode, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = versionName;
        // The version code and name set here are what the install code reads when it checks the
        // companion app's version.
        shadowOf(app.getPackageManager()).installPackage(info);
        // Registering a launcher activity for the package lets a lookup of its launch intent
        // succeed, and that intent targets packageName + ".Main".
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolve);
    }
}
