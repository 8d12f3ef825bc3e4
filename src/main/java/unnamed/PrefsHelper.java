/*
 * Reads and writes strings in a SharedPreferences file named after the package and private to the
 * app; each getInstance builds a fresh wrapper over that same file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's SharedPreferences.
 */
public class PrefsHelper {

    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        // The wrapper is built from the application context, so it never holds on to an activity.
        return new PrefsHelper(context.getApplicationContext());
    }

    /** Null when the key was never stored. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but reads see the new value at once.
        prefs.edit().putString(key, value).apply();
    }
}
