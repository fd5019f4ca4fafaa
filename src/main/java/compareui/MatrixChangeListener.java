package compareui;

import android.graphics.RectF;

import com.luck.picture.lib.photoview.OnMatrixChangedListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.media.images.features.compare.TwoImagesCompareActivity;

/**
 * Keeps the two compare views on the same zoom and pan: when view index changes, its supp matrix
 * is copied (through the activity's matrix) into the other view. The copy makes the other view
 * report a change too, so a flag stops that echo.
 */
public final class MatrixChangeListener implements OnMatrixChangedListener {
    private static boolean syncing;
    public final TwoImagesCompareActivity activity;
    public final int index;

    public MatrixChangeListener(TwoImagesCompareActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onMatrixChanged(RectF rect) {
        if (syncing) {
            return;
        }
        PhotoView source = this.index == 0 ? this.activity.getFirstPhotoView() : this.activity.getSecondPhotoView();
        PhotoView other = this.index == 0 ? this.activity.getSecondPhotoView() : this.activity.getFirstPhotoView();
        syncing = true;
        try {
            source.getSuppMatrix(this.activity.matrix);
            other.setSuppMatrix(this.activity.matrix);
        } finally {
            syncing = false;
        }
    }
}
