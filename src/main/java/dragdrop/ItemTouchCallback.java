package dragdrop;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row, e.g. when its handle is touched or it is long-pressed.
 */
public interface ItemTouchCallback {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
