/*
 * Drives the back-press rating flow of MainActivity under Robolectric. Back opens a rating dialog,
 * and the stars chosen decide whether the rateus flag in the rate preferences is set, whether a
 * comment dialog opens, whether the store is launched, or whether the exit screen follows.
 * backToRatingDialog and rated are shared by the tests, and a test that presets rateus sees back
 * skip the dialog altogether. Each test starts the app through AppFlow.startApp, and the
 * assertions read toasts, dialogs and started intents from Robolectric's shadows.
 */
package rennonor.loveanimator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rennonor.loveanimator.activities.Back_Activity;
import rennonor.loveanimator.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * Presses back and takes the newest dialog Robolectric recorded; if back showed no dialog at
     * all, getLatestDialog gives null and isShowing throws, failing the test at once.
     */
    static Dialog backToRatingDialog(MainActivity main) {
        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        return rating;
    }

    /**
     * Reads the same preference file and key the app writes; false when the key was never written,
     * so a test that sets nothing starts unrated.
     */
    static boolean rated() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rate", Context.MODE_PRIVATE).getBoolean("rateus", false);
    }

    @Test
    public void lowRatingIsSavedAndAsksForAComment() {
        MainActivity main = AppFlow.startApp();
        Dialog rating = backToRatingDialog(main);
        // star123 is the low choice: it must save the flag, close the rating dialog with a toast
        // and open the comment dialog checked below.
        rating.findViewById(R.id.star123).performClick();
        assertTrue(rated());
        assertFalse(rating.isShowing());
        assertEquals("Thanks For Give FeedBack", ShadowToast.getTextOfLatestToast());
        Dialog comment = ShadowDialog.getLatestDialog();
        assertTrue(comment.isShowing());
        comment.findViewById(R.id.btn_yes).performClick();
        assertEquals("Thnank For Submit Feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isShowing());
    }

    @Test
    public void highRatingIsSavedAndOpensTheStore() {
        MainActivity main = AppFlow.startApp();
        backToRatingDialog(main).findViewById(R.id.star45).performClick();
        assertTrue(rated());
        // getNextStartedActivity pops the intent that the star45 click started from main, here the
        // store's market link for this package.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=rennonor.loveanimator", store.getDataString());
    }

    @Test
    public void highRatingWithNoStoreShowsAToast() {
        MainActivity main = AppFlow.startApp();
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // as when no store app is installed, so the app's fallback toast is what shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        backToRatingDialog(main).findViewById(R.id.star45).performClick();
        assertTrue(rated());
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void maybeLaterOpensTheExitScreenWhereNoGoesHome() {
        MainActivity main = AppFlow.startApp();
        backToRatingDialog(main).findViewById(R.id.maybe).performClick();
        assertFalse(rated());
        // maybe leaves the flag unset and finishes main; AppFlow.next then gives the activity main
        // started, which must be the exit screen.
        assertTrue(main.isFinishing());
        Activity exit = AppFlow.next(main);
        assertEquals(Back_Activity.class, exit.getClass());
        exit.findViewById(R.id.exit_no).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void onceRatedBackGoesStraightToTheExitScreenWhereYesLeaves() {
        // commit writes synchronously, so the flag is already set when the app starts and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("rate", Context.MODE_PRIVATE).edit().putBoolean("rateus", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeTest.PERMISSIONS);
        MainActivity main = AppFlow.startApp();
        main.onBackPressed();
        // Either no dialog was shown in this test or the latest one is closed; both mean back
        // skipped the rating prompt.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        Activity exit = AppFlow.next(main);
        assertEquals(Back_Activity.class, exit.getClass());
        exit.findViewById(R.id.exit_yes).performClick();
        assertTrue(exit.isFinishing());
        // exit_yes finishes the exit screen and starts nothing, unlike exit_no, which starts
        // MainActivity again.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }
}
