/*
 * Adapts a list of file paths to a grid: each cell is an ImageView, inflated from gallary_item or
 * recycled, and Glide loads the file at that position into it.
 */
package rennonor.loveanimator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import rennonor.loveanimator.R;

/**
 * A grid cell per saved creation, showing the file at that path.
 */
public class GallaryAdapter extends BaseAdapter {

    public final Context context;
    /**
     * The caller's list is held, not copied, and read on every getCount and getView, so changes to
     * it show on the next redraw.
     */
    public final ArrayList<String> paths;

    public GallaryAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs gallary_item's root to be an ImageView; a recycled cell is given the new
        // path, and Glide replaces any earlier load into that view.
        ImageView cell = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gallary_item, parent, false));
        Glide.with(context).load(paths.get(position)).into(cell);
        return cell;
    }
}
