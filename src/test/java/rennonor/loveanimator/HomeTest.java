/*
 * Checks the home screen as launched: fullscreen, with the start button and promo grid visible,
 * the permission request and how it is skipped once granted, and the album button. PERMISSIONS is
 * shared with EditorTest, which grants it before each of its tests.
 */
package rennonor.loveanimator;

import android.Manifest;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import rennonor.loveanimator.activities.MainActivity;
import rennonor.loveanimator.activities.MyCreationActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The order matters, because assertArrayEquals compares this with the requested array element
     * by element.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.SET_WALLPAPER};

    @Test
    public void homeOpensFullscreenAsksPermissionsAndTheAlbumButtonOpensMyCreations() {
        MainActivity main = AppFlow.startApp();
        // Idling lets posted work finish before the views are checked.
        AppFlow.idle();
        assertEquals(View.VISIBLE, main.start_Button.getVisibility());
        assertEquals(View.VISIBLE, main.splashGridView.getVisibility());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The request must go out under code 10, with all four permissions in this order.
        assertEquals(10, asked.requestCode);
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);

        main.albumButton.performClick();
        // Opening My Creations also finishes home.
        assertEquals(MyCreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void grantedPermissionsAreNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // With all four already granted no request is made, so the last requested permission is
        // null.
        assertNull(shadowOf(AppFlow.startApp()).getLastRequestedPermission());
    }
}
