/*
 * Drives the app in Robolectric as a user would. startApp finds and opens the launcher activity,
 * open and next turn recorded intents into live activities, openEditor walks through pick, crop
 * and AdActivity, and save chooses an effect and waits for the share screen. Tests call startApp
 * first because it also resets FileProvider's cache, and the looper helpers let work posted from
 * other threads reach the main thread. DecodingMediaStore replaces Robolectric's MediaStore
 * decoding in any test class that lists it in its shadows.
 */
package rennonor.loveanimator;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import rennonor.loveanimator.activities.ImageEditingActivity;
import rennonor.loveanimator.activities.MainActivity;
import rennonor.loveanimator.activities.ShareActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's start, following its intents, and the other apps' parts. */
public class AppFlow {

    /**
     * Starts the manifest's launcher activity as Android does. Each test has a new external
     * storage folder, so FileProvider's static cache of the first one's roots is cleared.
     */
    public static MainActivity startApp() {
        // sCache is FileProvider's static map of roots; it is cleared through reflection because
        // nothing public resets it.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The intent matches ACTION_MAIN with CATEGORY_LAUNCHER in this package, so the manifest,
        // not a class name written here, decides which activity starts.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first resolved launcher activity is taken, and the cast below fails unless it is
        // MainActivity.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        return (MainActivity) open(launch.setClassName(RuntimeEnvironment.getApplication(), name));
    }

    /** Creates, starts and resumes the activity that an intent names. */
    public static Activity open(Intent intent) {
        try {
            // Robolectric needs the class, so the intent must name its component; an implicit
            // intent has none and throws a NullPointerException here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the views are laid out
            // before the test touches them.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that can't be found fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The activity that this one started last. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call moves past one
        // started activity.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /**
     * From the home screen's start button: the gallery answers with a photo made in dir, the crop
     * screen's done is tapped, and the editor opens through AdActivity.
     */
    public static ImageEditingActivity openEditor(MainActivity main, File dir) throws Exception {
        // The test expects the pick under request code 2 and the crop under 11, and asserts both
        // so that a change in either fails here first.
        main.findViewById(R.id.start_btn).performClick();
        ShadowActivity home = shadowOf(main);
        ShadowActivity.IntentForResult pick = home.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(2, pick.requestCode);
        // The result carries a file uri, which DecodingMediaStore decodes when the test class
        // installs it.
        home.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(dir)));
        ShadowActivity.IntentForResult crop = home.getNextStartedActivityForResult();
        assertEquals(11, crop.requestCode);
        Activity cropActivity = open(crop.intent);
        cropActivity.findViewById(R.id.crop_done).performClick();
        // The crop screen's own result code and intent are fed back, so home sees exactly what the
        // crop returned.
        home.receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
        // The first next opens AdActivity from home, which at once starts the editor; the second
        // next opens that editor.
        return (ImageEditingActivity) next(next(main));
    }

    /** Chooses the effect at that position in the editor, saves, and opens the share screen. */
    public static ShareActivity save(ImageEditingActivity editor, int effect) throws InterruptedException {
        // The position is passed as both position and id, since the strip's adapter uses positions
        // as ids.
        editor.frameList.performItemClick(null, effect, effect);
        editor.saveButton.performClick();
        // The editor finishes once saving is done, and idling lets posted work run until it does.
        idleUntil(editor::isFinishing);
        // The share screen is started for a result, so its intent is taken from the for-result
        // queue.
        return (ShareActivity) open(shadowOf(editor).getNextStartedActivityForResult().intent);
    }

    /** Idles the main looper until the condition holds, for up to a minute. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 600 rounds of 100 ms make the minute; on timeout it returns quietly and leaves the
        // caller's assertions to fail.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    public static void idle() {
        // Runs everything queued on the main looper now, including posts from background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery's part: a landscape photo, red on its left half and blue on its right. */
    public static Uri picture(File dir) throws Exception {
        // At 300x200 the centred square covers columns 50 to 249, and its middle falls on the
        // colour change at column 150.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 150; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(dir, "photo.png");
        // PNG at quality 100 is lossless, so the exact colours survive the round trip through the
        // file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Robolectric's MediaStore answers getBitmap with a blank 100x100 bitmap; Android decodes the
     * picked file, as this does.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The picked file itself is decoded, so the crop gets the full 300x200 photo instead
            // of a blank bitmap.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
