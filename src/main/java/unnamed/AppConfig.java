/*
 * Holds static settings plus two Bitmap slots through which the pick, crop and edit screens pass
 * the photo; as statics they live as long as the process, and each screen reads what an earlier
 * one wrote.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * The app's settings and the state its screens hand on to each other.
 */
public class AppConfig {

    /**
     * Also the name of the output folder under external storage, where the editor saves and My
     * Creations looks.
     */
    public static String appName = "Love Animated Effect Romantic gif effect maker";

    public static String shareAppName = "Love Animated Effect";

    public static String appWebsite = "https://play.google.com/store/apps/details?id=rennonor.loveanimator";

    /** Sent to the app-list server as app_id. */
    public static String splashAppId = "rennonor.loveanimator";

    /** The output folder, recorded by initFolder. */
    public static String folderName;

    /** The picked photo, set by MainActivity and shown by CropActivity. */
    public static Bitmap capturedBitmap;

    /** The cropped photo, set by CropActivity and read by ImageEditingActivity. */
    public static Bitmap selectedBitmap;

    public static void logEvent(String event) {
        // Events go only to logcat, under the AppConfig tag.
        Log.i("AppConfig", "event: " + event);
    }

    /**
     * Records the output folder and creates it under external storage.
     */
    public static void initFolder(String name) {
        folderName = name;
        // mkdirs creates any missing parents; it returns false, which is ignored here, when the
        // folder already exists or can't be made, and folderName is recorded either way.
        new File(Environment.getExternalStorageDirectory(), name).mkdirs();
    }
}
