/*
 * Runs as a JUnit test so that Robolectric can host the app. A PromoServer on port 8765 serves
 * stubs/promo, the main looper is idled for about five seconds, and then the window is drawn to a
 * PNG. The server is stopped in finally, even when the start or the drawing throws.
 */
package rennonor.loveanimator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import promo.PromoServer;

/**
 * The app's start under Robolectric, its Android host here (the README's start command, not a
 * test): it brings up the app-list server stand-in on the address the app is set to, starts the
 * manifest's launcher activity as Android does, and writes its screen to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The relative paths here and for target/home.png need the project folder as the working
        // directory.
        PromoServer server = new PromoServer(Path.of("stubs/promo"), 8765);
        try {
            Activity activity = AppFlow.startApp();
            // Fifty rounds of a 100 ms sleep and an idle give about five seconds for background
            // answers to be posted and handled on the main looper.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                AppFlow.idle();
            }
            View screen = activity.getWindow().getDecorView();
            // The bitmap has the decor view's laid-out size; native graphics mode makes draw fill
            // it with real pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + activity.getClass().getName() + "; its screen is in target/home.png");
        } finally {
            server.stop();
        }
    }
}
