/*
 * Checks the share screen reached by saving effect 8. A share button sends the saved GIF through
 * the file provider to an app that is registered, or shows a toast when the app is missing. The
 * creations button lists the saved images. Back on either screen goes home after a loading dialog.
 * shareScreen builds that screen afresh for each test, and backGoesHomeThroughTheAdDialog is the
 * shared back check.
 */
package rennonor.loveanimator;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rennonor.loveanimator.activities.ImageEditingActivity;
import rennonor.loveanimator.activities.MainActivity;
import rennonor.loveanimator.activities.MyCreationActivity;
import rennonor.loveanimator.activities.ShareActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppFlow.DecodingMediaStore.class)
public class ShareTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Effect 8 has three frames, the fewest in SaveTest.EFFECTS, so its save is the shortest.
     */
    ShareActivity shareScreen() throws Exception {
        return AppFlow.save(AppFlow.openEditor(AppFlow.startApp(), tmp.getRoot()), 8);
    }

    /** Back shows the loading dialog; with no ad to show the home screen opens. */
    static void backGoesHomeThroughTheAdDialog(Activity screen, Runnable back) {
        back.run();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Idling runs the posted work; afterwards the dialog must be closed, MainActivity started
        // and the screen finishing.
        AppFlow.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShareButtonSendsTheGifToItsAppOrSaysTheAppIsMissing() throws Exception {
        ShareActivity share = shareScreen();
        // Only WhatsApp is registered, with an activity taking image sends, so its intent
        // resolves; Facebook is not registered, and checkActivities makes an unresolved start
        // throw, so its button must give the toast.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsApp, send);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        share.whatsAppButton.performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/*", sent.getType());
        assertEquals("Love Animated Effect Created By : https://play.google.com/store/apps/details?id=rennonor.loveanimator",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        // EXTRA_STREAM holds a content URI from the app's file provider, not a file path.
        Uri gif = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("rennonor.loveanimator.fileprovider", gif.getAuthority());
        File saved = new File(ImageEditingActivity.lastGifPath);
        // Querying the URI through the provider must report the saved file's name and byte length,
        // which ties the URI to that GIF.
        try (Cursor shared = share.getContentResolver().query(gif, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(saved.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }

        share.facebookButton.performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationsListsSavedImagesOverOneKilobyteAndBackGoesHome() throws Exception {
        ShareActivity share = shareScreen();
        // Extra files are put beside the saved GIF to test which names and sizes the creations
        // screen keeps.
        File folder = new File(ImageEditingActivity.lastGifPath).getParentFile();
        byte[] image = Files.readAllBytes(new File(ImageEditingActivity.lastGifPath).toPath());
        Files.write(new File(folder, "photo.png").toPath(), image);
        Files.write(new File(folder, "photo.jpeg").toPath(), image);
        Files.write(new File(folder, "photo.jpg").toPath(), image);
        // tiny.gif is exactly 1024 bytes, not over one kilobyte; the set expected below leaves it
        // out, and photo.jpg too.
        Files.write(new File(folder, "tiny.gif").toPath(), Arrays.copyOf(image, 1024));

        share.createdCreationButton.performClick();
        assertTrue(share.isFinishing());
        // The click finishes the share screen; AppFlow.next gives the activity it started, cast
        // because it must be the album.
        MyCreationActivity album = (MyCreationActivity) AppFlow.next(share);
        // my_creaions_paths is static; it is compared as a set, so order and duplicates do not
        // count.
        assertEquals(new HashSet<>(Arrays.asList(ImageEditingActivity.lastGifPath, folder + "/photo.png", folder + "/photo.jpeg")),
                new HashSet<>(MyCreationActivity.my_creaions_paths));
        // The grid must show one cell per listed path.
        assertEquals(3, album.gridView.getAdapter().getCount());

        backGoesHomeThroughTheAdDialog(album, album.back_button::performClick);
    }

    @Test
    public void shareScreenBackGoesHome() throws Exception {
        ShareActivity share = shareScreen();
        backGoesHomeThroughTheAdDialog(share, share.back_button::performClick);
    }
}
