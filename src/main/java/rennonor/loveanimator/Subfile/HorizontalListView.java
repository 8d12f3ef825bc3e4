/*
 * Subclasses the platform Gallery only so that layouts can name this type; it adds no behaviour
 * and passes its XML attributes straight to Gallery.
 */
package rennonor.loveanimator.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The editor's effect strip: a horizontally scrolling AdapterView whose OnItemClickListener gets
 * the tapped cell's position. The platform's Gallery does exactly that.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
