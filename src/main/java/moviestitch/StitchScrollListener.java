package moviestitch;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.media.images.features.stitch.movie.MovieStitchActivity;

/**
 * Closes the selected row's popup once the list scrolls, since it would no longer sit by its row.
 */
public final class StitchScrollListener extends RecyclerView.OnScrollListener {
    public final MovieStitchActivity activity;

    public StitchScrollListener(MovieStitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        PopupWindow popupWindow = activity.popupWindow;
        if ((dx != 0 || dy != 0) && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
