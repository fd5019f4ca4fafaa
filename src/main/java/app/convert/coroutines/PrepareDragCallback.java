/*
 * Starts a drag on the conversion prepare screen when a list row asks for one. It calls startDrag
 * on the activity's touchHelper with the row's view holder and does nothing if the helper is not
 * set yet.
 */
package app.convert.coroutines;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import dragdrop.ItemTouchCallback;

import com.media.images.imgconvert.ConvertPrepareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrepareDragCallback implements ItemTouchCallback {
    public final ConvertPrepareActivity activity;

    public PrepareDragCallback(ConvertPrepareActivity convertPrepareActivity) {
        this.activity = convertPrepareActivity;
    }

    @Override // dragdrop.ItemTouchCallback
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ItemTouchHelper itemTouchHelper = this.activity.touchHelper;
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }
}
