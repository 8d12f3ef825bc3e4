/*
 * Shows the exit layout and sends both of its buttons through one onClick, which tells them apart
 * by view id.
 */
package rennonor.loveanimator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import rennonor.loveanimator.R;

/**
 * The exit screen: yes closes the app, no goes back to the home screen.
 */
public class Back_Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.exit_yes).setOnClickListener(this);
        findViewById(R.id.exit_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click other than exit_no, which here can only be exit_yes, ends every activity with
        // this task's affinity, which closes the app.
        if (view.getId() == R.id.exit_no) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps the exit screen off the back stack, under the home screen it just
            // opened.
            finish();
        } else {
            finishAffinity();
        }
    }
}
