/*
 * Backs the editor's effect strip with a list of drawable ids. selectedIndex decides which cell
 * gets the effect_cell_selected background, and a change to it shows only when the cells are next
 * bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import rennonor.loveanimator.R;

/**
 * A cell per effect in the editor's strip, showing the effect's drawable. The cell at
 * selectedIndex is marked in another colour.
 */
public class EffectAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<Integer> drawableIds;
    /**
     * Starts at 0, so the first effect is marked until the index is set; an index outside the list
     * marks no cell.
     */
    public int selectedIndex;

    public EffectAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.effect_item, parent, false));
        cell.setImageResource(drawableIds.get(position));
        // Both colours are set on every bind because a recycled cell may still carry the other
        // one.
        cell.setBackgroundResource(position == selectedIndex ? R.color.effect_cell_selected : R.color.effect_cell);
        return cell;
    }
}
