/*
 * Sets the left and right insets of each item from one spacing value, so the two outer edges get a
 * full gap and each inner gap is split between neighbours.
 */
package app.mediainfo;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        super.getItemOffsets(outRect, position, parent);

        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount() - 1;
        int gap = this.spacing;
        // Example with spacing 16 and three items: the left insets are 16, 8, 8 and the right
        // insets are 8, 8, 16. A single item counts as the last one and gets left 8, right 16.
        if (itemCount == position) {
            outRect.left = gap / 2;
        } else {
            if (position == 0) {
                outRect.left = gap;
            } else {
                outRect.left = gap / 2;
            }
            // only the last item keeps the full spacing on its right edge
            gap /= 2;
        }

        outRect.right = gap;
    }
}
