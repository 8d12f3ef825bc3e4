/*
 * Binds three parallel lists, one entry per promoted app, to grid cells inflated from
 * splash_app_item: the name goes into a TextView and Glide loads the image url into an ImageView.
 * getItem returns the app's url for the tap handler.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import rennonor.loveanimator.R;

/**
 * A grid cell per promoted app: its image, loaded from its app_img url, and its name. Index i of
 * the three lists is one app.
 */
public class SplashAppAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<String> urls;
    public final ArrayList<String> images;
    /**
     * getCount follows names, so urls and images must be at least as long, or getView and getItem
     * throw for the extra positions.
     */
    public final ArrayList<String> names;

    public SplashAppAdapter(Context context, ArrayList<String> urls, ArrayList<String> images, ArrayList<String> names) {
        this.context = context;
        this.urls = urls;
        this.images = images;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the url, not the image or the name, so a click handler can open it directly.
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is fully rebound, with both its name and its image.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.splash_app_item, parent, false);
        ((TextView) cell.findViewById(R.id.splash_name)).setText(names.get(position));
        Glide.with(context).load(images.get(position)).into((ImageView) cell.findViewById(R.id.splash_image));
        return cell;
    }
}
