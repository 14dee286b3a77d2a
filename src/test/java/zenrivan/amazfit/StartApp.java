/*
 * Runs as a JUnit method so that Robolectric supplies the Android runtime. It serves
 * stubs/server/data on port 8765, builds MainActivity through its full lifecycle and waits for the
 * catalogue to load. It then prints each face's id, install count and image URL, plus how many
 * replaceable faces were loaded. NATIVE graphics mode lets the decor view draw real pixels into
 * the bitmap saved as target/screenshot.png.
 */
package zenrivan.amazfit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Not a test: the start command. It runs the backend stand-in on the sample data, launches
 * MainActivity as Android would, prints the catalogue it shows and saves a screenshot.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(new File("stubs/server/data"), 8765);
        // The finally block stops the server even when loading, printing or drawing throws, so the
        // port is released.
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Harness.waitFor(() -> MainActivity.watchFaceAdapter.getCount() > 0);
            System.out.println("Catalogue shown by MainActivity (" + activity.getString(zenrivan.amazfit.watchfaces.R.string.server_url) + "):");
            for (WatchFaceInfo face : MainActivity.watchFaceAdapter.getItems())
                System.out.println("  face " + face.getId() + ": " + face.getCount() + " installs, " + face.getImageUrl());
            System.out.println("Replaceable faces loaded: " + MainActivity.remoteWatchFaces.size());
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. ARGB_8888 keeps full colour, and
            // the quality of 100 has no effect on lossless PNG.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            server.stop();
        }
    }
}
