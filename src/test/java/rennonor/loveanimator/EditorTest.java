package rennonor.loveanimator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import rennonor.loveanimator.activities.CropActivity;
import rennonor.loveanimator.activities.ImageEditingActivity;
import rennonor.loveanimator.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppFlow.DecodingMediaStore.class)
public class EditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pickCropAndChooseAnEffect() throws Exception {
        MainActivity main = AppFlow.startApp();
        main.findViewById(R.id.start_btn).performClick();
        ShadowActivity home = shadowOf(main);
        ShadowActivity.IntentForResult pick = home.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(2, pick.requestCode);
        home.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(AppFlow.picture(tmp.getRoot())));

        ShadowActivity.IntentForResult cropFor = home.getNextStartedActivityForResult();
        assertEquals(11, cropFor.requestCode);
        CropActivity crop = (CropActivity) AppFlow.open(cropFor.intent);
        crop.findViewById(R.id.crop_done).performClick();
        assertTrue(crop.isFinishing());
        home.receiveResult(cropFor.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ImageEditingActivity editor = (ImageEditingActivity) AppFlow.next(AppFlow.next(main));
        Bitmap shown = ((BitmapDrawable) editor.originalImage.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertEquals(View.VISIBLE, editor.gifView1.getVisibility());

        editor.frameList.performItemClick(null, 4, 4);
        assertEquals(View.VISIBLE, editor.gifView5.getVisibility());
        assertEquals(View.GONE, editor.gifView1.getVisibility());
        assertEquals(4, editor.frameAdapter.selectedIndex);
    }
}
