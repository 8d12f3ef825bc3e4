/*
 * Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable), whose GIF decoder is a
 * native library built for Android devices only, so the real view cannot load here. This is a
 * plain ImageView: it shows the drawable it is given, with the constructor that layouts use.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
