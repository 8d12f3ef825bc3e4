/*
 * Handles taps on an effect list. It stores the tapped position as the selected index on both the
 * editing activity and its frame adapter, then tells the adapter to redraw so the highlight
 * follows. For positions 0 to 9 it shows the one gif view that matches the position, with its
 * drawable, and hides the other nine. Position n maps to gifView(n+1). Any other position updates
 * both indexes and the list but leaves every gif view as it was. The listener writes straight into
 * the activity's public fields, so the adapter and all ten views must exist before the first tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import rennonor.loveanimator.R;
import rennonor.loveanimator.activities.ImageEditingActivity;

public class EffectItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The activity whose selection state and views each tap changes. It is set once in the
     * constructor and never replaced.
     */
    public final ImageEditingActivity activity;

    /**
     * The activity is stored without a null check, so a null here only fails, with a
     * NullPointerException, at the first tap.
     */
    public EffectItemClickListener(final ImageEditingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only position is used; view and id are ignored. Both index fields are written before
     * notifyDataSetChanged, so the redraw that follows reads the new selection rather than the old
     * one.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        activity.selectedIndex = position;
        activity.frameAdapter.selectedIndex = position;
        activity.frameAdapter.notifyDataSetChanged();

        // Each block tests the field just written, not position itself. The ifs are independent,
        // but the value can equal only one constant, so at most one block runs per tap.
        if (activity.selectedIndex == 0) {
              // The drawable is set again on every tap, even when the same row is tapped twice in
              // a row.
              activity.gifView1.setImageResource(R.drawable.heartgif);
            activity.gifView1.setVisibility(View.VISIBLE);
            // Hiding the other nine views matters because the view from the previous choice would
            // otherwise stay visible next to the new one.
            activity.gifView2.setVisibility(View.GONE);
            activity.gifView3.setVisibility(View.GONE);
            activity.gifView4.setVisibility(View.GONE);
            activity.gifView5.setVisibility(View.GONE);
            activity.gifView6.setVisibility(View.GONE);
            activity.gifView7.setVisibility(View.GONE);
            activity.gifView8.setVisibility(View.GONE);
            activity.gifView9.setVisibility(View.GONE);
            activity.gifView10.setVisibility(View.GONE);
        }
        // Tapping the second row gives position 1, so gifView2 gets its drawable and is shown, and
        // views 1 and 3 to 10 are hidden.
        if (activity.selectedIndex == 1) {
            activity.gifView2.setImageResource(R.drawable.flower);
            activity.gifView2.setVisibility(View.VISIBLE);
            activity.gifView1.setVisibility(View.GONE);
            activity.gifView3.setVisibility(View.GONE);
            activity.gifView4.setVisibility(View.GONE);
            activity.gifView5.setVisibility(View.GONE);
            activity.gifView6.setVisibility(View.GONE);
            activity.gifView7.setVisibility(View.GONE);
            activity.gifView8.setVisibility(View.GONE);
            activity.gifView9.setVisibility(View.GONE);
            activity.gifView10.setVisibility(View.GONE);
        }
        // Same pattern: the view number is always the position plus one, so index 2 drives
        // gifView3.
        if (activity.selectedIndex == 2) {
            activity.gifView3.setImageResource(R.drawable.butgif);
            activity.gifView3.setVisibility(View.VISIBLE);
            activity.gifView1.setVisibility(View.GONE);
            activity.gifView2.setVisibility(View.GONE);
            activity.gifView4.setVisibility(View.GONE);
            activity.gifView5.setVisibility(View.GONE);
            activity.gifView6.setVisibility(View.GONE);
            activity.gifView7.setVisibility(View.GONE);
            activity.gifView8.setVisibility(View.GONE);
            activity.gifView9.setVisibility(View.GONE);
            activity.gifView10.setVisibility(View.GONE);
        }
        // Index 3 shows gifView4. These views are GONE rather than INVISIBLE, so they take up no
        // layout space.
        if (activity.selectedIndex == 3) {
            activity.gifView4.setImageResource(R.drawable.heart);
            activity.gifView4.setVisibility(View.VISIBLE);
            activity.gifView1.setVisibility(View.GONE);
            activity.gifView2.setVisibility(View.GONE);
            activity.gifView3.setVisibility(View.GONE);
            activity.gifView5.setVisibility(View.GONE);
            activity.gifView6.setVisibility(View.GONE);
            activity.gifView7.setVisibility(View.GONE);
            activity.gifView8.setVisibility(View.GONE);
            activity.gifView9.setVisibility(View.GONE);
            activity.gifView10.setVisibility(View.GONE);
        }
        if (activity.selectedIndex == 4) {
            activity.gifView5.setImageResource(R.drawable.lgif);
            activity.gifView5.setVisibility(View.VISIBLE);
            activity.gifView1.setVisibility(View.GONE);
            activity.gifView2.setVisibility(View.GONE);
            activity.gifView3.setVisibility(View.GONE);
            activity.gifView4.setVisibility(View.GONE);
            activity.gifView6.setVisibility(View.GONE);
            activity.gifView7.setVisibility(View.GONE);
            activity.gifView8.setVisibility(View.GONE);
            activity.gifView9.setVisibility(View.GONE);
            activity.gifView10.setVisibility(View.GONE);
        }
        // Index 5 drives gifView6. Its hide list skips only gifView6, the same rule as every other
        // block.
        if (activity.selectedIndex == 5) {
            activity.gifView6.setImageResource(R.drawable.rgif);
            activity.gifView6.setVisibility(View.VISIBLE);
            activity.gifView1.setVisibility(View.GONE);
            activity.gifView2.setVisibility(View.GONE);
            activity.gifView3.setVisibility(View.GONE);
            activity.gifView4.setVisibility(View.GONE);
            activity.gifView5.setVisibility(View.GONE);
            activity.gifView7.setVisibility(View.GONE);
            activity.gifView8.setVisibility(View.GONE);
            activity.gifView9.setVisibility(View.GONE);
            activity.gifView10.setVisibility(View.GONE);
        }
        if (activity.selectedIndex == 6) {
            activity.gifView7.setImageResource(R.drawable.crackgif);
            activity.gifView7.setVisibility(View.VISIBLE);
            activity.gifView1.setVisibility(View.GONE);
            activity.gifView2.setVisibility(View.GONE);
            activity.gifView3.setVisibility(View.GONE);
            activity.gifView4.setVisibility(View.GONE);
            activity.gifView5.setVisibility(View.GONE);
            activity.gifView6.setVisibility(View.GONE);
            activity.gifView8.setVisibility(View.GONE);
            activity.gifView9.setVisibility(View.GONE);
            activity.gifView10.setVisibility(View.GONE);
        }
        if (activity.selectedIndex == 7) {
            activity.gifView8.setImageResource(R.drawable.spagif);
            activity.gifView8.setVisibility(View.VISIBLE);
            activity.gifView1.setVisibility(View.GONE);
            activity.gifView2.setVisibility(View.GONE);
            activity.gifView3.setVisibility(View.GONE);
            activity.gifView4.setVisibility(View.GONE);
            activity.gifView5.setVisibility(View.GONE);
            activity.gifView6.setVisibility(View.GONE);
            activity.gifView7.setVisibility(View.GONE);
            activity.gifView9.setVisibility(View.GONE);
            activity.gifView10.setVisibility(View.GONE);
        }
        // Index 8 shows gifView9 with its drawable and hides the remaining nine views.
        if (activity.selectedIndex == 8) {
            activity.gifView9.setImageResource(R.drawable.raingif);
            activity.gifView9.setVisibility(View.VISIBLE);
            activity.gifView1.setVisibility(View.GONE);
            activity.gifView2.setVisibility(View.GONE);
            activity.gifView3.setVisibility(View.GONE);
            activity.gifView4.setVisibility(View.GONE);
            activity.gifView5.setVisibility(View.GONE);
            activity.gifView6.setVisibility(View.GONE);
            activity.gifView7.setVisibility(View.GONE);
            activity.gifView8.setVisibility(View.GONE);
            activity.gifView10.setVisibility(View.GONE);
        }
        // The last handled index. A list with more than ten rows would reach none of these blocks,
        // so the gif views would keep their prior state.
        if (activity.selectedIndex == 9) {
            activity.gifView10.setImageResource(R.drawable.rlgif);
            activity.gifView10.setVisibility(View.VISIBLE);
            activity.gifView1.setVisibility(View.GONE);
            activity.gifView2.setVisibility(View.GONE);
            activity.gifView3.setVisibility(View.GONE);
            activity.gifView4.setVisibility(View.GONE);
            activity.gifView5.setVisibility(View.GONE);
            activity.gifView6.setVisibility(View.GONE);
            activity.gifView7.setVisibility(View.GONE);
            activity.gifView8.setVisibility(View.GONE);
            activity.gifView9.setVisibility(View.GONE);

        }
    }
}
