/*
 * Lets the user reorder the activity's stitch list by dragging rows vertically in a RecyclerView.
 * ItemTouchHelper calls onMove as a dragged row passes another. The callback then moves the item
 * in the adapter's backing list and notifies the adapter, which keeps the data and the screen in
 * step. Long-press dragging is off, so a drag begins only when code calls the helper's startDrag,
 * and swiping is disabled.
 */
package moviestitch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.media.images.features.stitch.movie.MovieStitchActivity;

import java.util.ArrayList;

import app.stitch.ImageAdapter;

/**
 * Moves rows of the movie-subtitle list up and down; drags start from the rows' handles only, and
 * nothing is swiped away.
 */
public final class StitchDragCallback extends ItemTouchHelper.Callback {
    public final MovieStitchActivity activity;

    public StitchDragCallback(MovieStitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        ImageAdapter adapter = activity.stitchAdapter;
        if (adapter == null) {
            return false;
        }
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        ArrayList items = adapter.items;
        // Removing and then inserting at the target index shifts the rows in between. For example,
        // moving from 1 to 3 in [A,B,C,D] gives [A,C,D,B].
        items.add(to, items.remove(from));
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
