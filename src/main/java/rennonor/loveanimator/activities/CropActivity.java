/*
 * Shows AppConfig.capturedBitmap and, on done, cuts its centred square into
 * AppConfig.selectedBitmap before returning RESULT_OK, so the two static fields carry the photo
 * between screens with no intent extras.
 */
package rennonor.loveanimator.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import rennonor.loveanimator.R;

import unnamed.AppConfig;

/**
 * Shows the picked photo (AppConfig.capturedBitmap). Done crops it to its centred square, which
 * the editor reads from AppConfig.selectedBitmap, and returns RESULT_OK.
 */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(AppConfig.capturedBitmap);
        findViewById(R.id.crop_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is registered only on crop_done, and capturedBitmap must already be set
        // when it is tapped.
        Bitmap photo = AppConfig.capturedBitmap;
        // The side is the shorter edge, and each offset halves what the longer edge has left over:
        // a 300x200 photo gives side 200 and origin (50, 0), so columns 50 to 249 are kept.
        int side = Math.min(photo.getWidth(), photo.getHeight());
        AppConfig.selectedBitmap = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2,
                (photo.getHeight() - side) / 2, side, side);
        setResult(RESULT_OK);
        finish();
    }
}
