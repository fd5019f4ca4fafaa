/*
 * Touch handler for a row's drag handle in the selected-media list; it passes its stored row
 * holder to the adapter's drag callback so that row can be dragged.
 */
package app.media.ui;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    public DragTouchListener(
        SelectedMediaAdapter selectedMediaAdapter,
        MediaViewHolder holder
    ) {
        this.adapter = selectedMediaAdapter;
        this.holder = holder;
    }

    public final SelectedMediaAdapter adapter;

    public final MediaViewHolder holder;

    @Override
    public final boolean onTouch(
        View view,
        MotionEvent motionEvent
    ) {
        // Runs on every touch event, not only the press, and returning true consumes the gesture
        // so the view's own touch handling is skipped.
        this.adapter.dragListener.onStartDrag(this.holder);
        return true;
    }
}
