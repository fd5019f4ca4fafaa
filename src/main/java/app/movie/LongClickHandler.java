/*
 * One long-click listener serves two adapters, and the variant code picks the behavior. Variant 0
 * starts dragging a row in the stitch grid. Any other value copies the second element of a
 * metadata pair to the clipboard and confirms with a toast. Every path returns true, so the long
 * press is always consumed.
 */
package app.movie;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;

import app.mediainfo.InfoAdapter;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLog;
import utils.AppUtils;

public final class LongClickHandler implements View.OnLongClickListener {
    /**
     * Variant 0 needs a StitchItemAdapter and an ImageViewHolder, while other values need an
     * InfoAdapter and a kotlin Pair; a mismatch makes the casts fail on the first long press.
     */
    public final int variant;

    public final RecyclerView.Adapter adapter;
    public final Object payload;

    public LongClickHandler(RecyclerView.Adapter adapter, Object item, int type) {
        this.variant = type;
        this.adapter = adapter;
        this.payload = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.variant) {
            case 0:
                StitchItemAdapter stitchItemAdapter = (StitchItemAdapter) this.adapter;
                ImageViewHolder imageViewHolder = (ImageViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(stitchItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(imageViewHolder, "$holder");
                // Hands this row's holder to the adapter's drag helper, so the drag begins from
                // the pressed item.
                stitchItemAdapter.dragHelper.onStartDrag(imageViewHolder);
                return true;
            default:
                InfoAdapter infoAdapter = (InfoAdapter) this.adapter;
                kotlin.Pair metadataItem = (kotlin.Pair) this.payload;
                Intrinsics.checkNotNullParameter(infoAdapter, "this$0");
                Intrinsics.checkNotNullParameter(metadataItem, "$metadata");
                Context context = infoAdapter.context;
                // With no context yet, nothing is copied, but the press is still consumed.
                if (context != null) {
                    // Copy the value, then confirm with a toast on the main thread
                    Object value = metadataItem.getSecond();
                    AppUtils.copyToClipboard(context, (String) value);
                    String message = context.getString(R.string.copied) + ": " + value;
                    String failure;
                    // The copy has already happened by this point, so off the main thread only the
                    // toast is skipped and a warning is logged.
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        failure = "showToast failed: current is NOT main thread";
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        failure = "showToast failed: message is empty";
                    }
                    AppLog.warn(failure);
                }
                return true;
        }
    }
}
