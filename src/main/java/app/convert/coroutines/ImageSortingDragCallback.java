/*
 * Starts a drag on the image sorting screen when a list row asks for one. It calls startDrag on
 * the activity's ItemTouchHelper with the row's view holder and does nothing if that helper has
 * not been set yet.
 */
package app.convert.coroutines;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import dragdrop.ItemTouchCallback;

import com.media.images.imgconvert.ImageSortingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSortingDragCallback implements ItemTouchCallback {
    public final ImageSortingActivity activity;

    public ImageSortingDragCallback(ImageSortingActivity imageSortingActivity) {
        this.activity = imageSortingActivity;
    }

    @Override // dragdrop.ItemTouchCallback
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ItemTouchHelper itemTouchHelper = this.activity.itemTouchHelper;
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }
}
