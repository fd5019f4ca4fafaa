/*
 * Forwards a row's drag request to the screen's ItemTouchHelper when one exists.
 */
package moviestitch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.media.images.features.stitch.movie.MovieStitchActivity;

import dragdrop.ItemTouchCallback;

/**
 * Hands a drag started on a row's handle to the screen's ItemTouchHelper.
 */
public final class StitchItemListener implements ItemTouchCallback {
    public final MovieStitchActivity activity;

    public StitchItemListener(MovieStitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The helper is read from the activity on each call and not kept here, so a helper set
        // after this listener is built is still used; with none, the drag does not start.
        ItemTouchHelper touchHelper = activity.touchHelper;
        if (touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        }
    }
}
