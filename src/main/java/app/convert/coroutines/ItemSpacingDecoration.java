/*
 * Adds horizontal spacing around the items of a RecyclerView and changes only the left and right
 * offsets. The first item gets full spacing on its left, the last gets full spacing on its right,
 * and every other edge gets half.
 */
package app.convert.coroutines;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ItemSpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, int itemPosition, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        super.getItemOffsets(rect, itemPosition, recyclerView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Intrinsics.checkNotNull(adapter);
        // Index of the last item; the adapter must be set, or the null check above throws.
        int itemCount = adapter.getItemCount() - 1;
        int offset = this.spacing;
        // With spacing 20 and three items: first left 20, right 10; middle 10 and 10; last left
        // 10, right 20. A single item counts as the last item, so it gets left 10, right 20.
        if (itemCount == itemPosition) {
            rect.left = offset / 2;
        } else {
            if (itemPosition == 0) {
                rect.left = offset;
            } else {
                rect.left = offset / 2;
            }
            offset /= 2;
        }
        rect.right = offset;
    }
}
