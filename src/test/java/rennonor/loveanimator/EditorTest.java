/*
 * Tests the editor reached through the real pick and crop flow: the square the crop produces, that
 * only the chosen effect's overlay shows and its cell is marked, the two back paths, and that a
 * cancelled pick stops. NATIVE graphics mode gives real pixels to read, and DecodingMediaStore
 * makes the picked file the photo.
 */
package rennonor.loveanimator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import rennonor.loveanimator.activities.ImageEditingActivity;
import rennonor.loveanimator.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppFlow.DecodingMediaStore.class)
public class EditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * With every permission granted, the home screen asks for none, so no request is pending while
     * the flow runs.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeTest.PERMISSIONS);
    }

    static int cellColour(ImageEditingActivity editor, int position) {
        // A fresh cell bound with no convertView has exactly the background getView sets for that
        // position now.
        return ((ColorDrawable) editor.frameAdapter.getView(position, null, editor.frameList).getBackground()).getColor();
    }

    @Test
    public void theCentredSquareCropOpensInTheEditorWhereOneEffectShowsAtATime() throws Exception {
        ImageEditingActivity editor = AppFlow.openEditor(AppFlow.startApp(), tmp.getRoot());
        // The 300x200 photo is red on its left half and blue on its right: its centred square
        // turns from red to blue in its middle.
        Bitmap shown = ((BitmapDrawable) editor.originalImage.getDrawable()).getBitmap();
        // The side is the shorter edge, 200. Shown column 99 is photo column 149, the last red
        // one, and shown column 100 is photo column 150, the first blue one.
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(99, 100));
        assertEquals(Color.BLUE, shown.getPixel(100, 100));
        // The first overlay is already showing before any effect is chosen.
        assertEquals(View.VISIBLE, editor.gifView1.getVisibility());

        // Position 4 is the fifth effect, so gifView5 must be the only visible overlay and must
        // have a drawable.
        editor.frameList.performItemClick(null, 4, 4);
        View[] overlays = {editor.gifView1, editor.gifView2, editor.gifView3, editor.gifView4, editor.gifView5,
                editor.gifView6, editor.gifView7, editor.gifView8, editor.gifView9, editor.gifView10};
        for (int i = 0; i < overlays.length; i++) {
            assertEquals("overlay " + (i + 1), i == 4 ? View.VISIBLE : View.GONE, overlays[i].getVisibility());
        }
        assertTrue(editor.gifView5.getDrawable() != null);
        int marked = ContextCompat.getColor(editor, R.color.effect_cell_selected);
        assertEquals(marked, cellColour(editor, 4));
        // The first cell is no longer marked, so the selection moved rather than being added.
        assertTrue(marked != cellColour(editor, 0));
    }

    @Test
    public void theOnScreenBackClosesTheEditorAndTheSystemBackOpensHome() throws Exception {
        MainActivity main = AppFlow.startApp();
        ImageEditingActivity editor = AppFlow.openEditor(main, tmp.getRoot());
        // The on-screen back only finishes the editor; String.valueOf turns a null next intent
        // into "null", which passes the check.
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(String.valueOf(shadowOf(editor).peekNextStartedActivity()).contains("MainActivity"));

        // A second editor is opened from the same home screen to test the system back.
        editor = AppFlow.openEditor(main, tmp.getRoot());
        // The system back opens home explicitly and finishes the editor.
        editor.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aCancelledPickOpensNoCropScreen() {
        MainActivity main = AppFlow.startApp();
        main.start_Button.performClick();
        // A cancelled pick with no data must not start the crop screen.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
