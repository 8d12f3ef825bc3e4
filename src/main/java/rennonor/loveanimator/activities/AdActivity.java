/*
 * Forwards to ImageEditingActivity and finishes within the same onCreate, so it never shows a
 * layout and back from the editor skips it.
 */
package rennonor.loveanimator.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The step between the crop and the editor: it opens ImageEditingActivity and closes.
 */
public class AdActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ImageEditingActivity.class));
        finish();
    }
}
