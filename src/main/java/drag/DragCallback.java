package drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import dragdrop.ItemTouchCallback;
import sort.BaseSortActivity;

/**
 * Hands a drag start from the sort grid to the screen's ItemTouchHelper.
 */
public final class DragCallback implements ItemTouchCallback {
    public final BaseSortActivity activity;

    public DragCallback(BaseSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        ItemTouchHelper touchHelper = activity.touchHelper;
        // A drag asked for before the helper exists is ignored.
        if (touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        }
    }
}
