/*
 * Holder for one media grid row. The constructor looks up the select button, thumbnail, index,
 * name, size, badge and drag-handle views once, so each bind reuses the stored references. Every
 * lookup is null-checked, so a layout missing any of these ids fails at construction rather than
 * during binding.
 */
package app.media.ui;

import com.media.images.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MediaGridHolder extends RecyclerView.ViewHolder {
    /**
     * Read by the adapter when it creates rows; only one row type exists.
     */
    public static final int defaultViewType = 0;
    public final ImageView selectButton;
    public final ImageView thumbnail;
    public final TextView indexText;
    public final TextView nameText;
    public final TextView sizeText;
    public final ImageView badge;
    public final ImageView dragHandle;

    public MediaGridHolder(View view) {
        super(view);
        // The row container is looked up and checked but not stored, which confirms that the
        // layout contains it without keeping a reference.
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.row_item);
        Intrinsics.checkNotNullExpressionValue(layout, "findViewById(...)");
        // The select control is found under the checkBox id but is typed as an ImageView; the
        // adapter attaches the item's click handler to it.
        ImageView select = (ImageView) view.findViewById(R.id.checkBox);
        Intrinsics.checkNotNullExpressionValue(select, "findViewById(...)");
        this.selectButton = select;
        ImageView preview = (ImageView) view.findViewById(R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(preview, "findViewById(...)");
        this.thumbnail = preview;
        TextView indexTxt = (TextView) view.findViewById(R.id.index);
        Intrinsics.checkNotNullExpressionValue(indexTxt, "findViewById(...)");
        this.indexText = indexTxt;
        TextView fname = (TextView) view.findViewById(R.id.filename);
        Intrinsics.checkNotNullExpressionValue(fname, "findViewById(...)");
        this.nameText = fname;
        TextView fsize = (TextView) view.findViewById(R.id.filesize);
        Intrinsics.checkNotNullExpressionValue(fsize, "findViewById(...)");
        this.sizeText = fsize;
        ImageView badgeButton = (ImageView) view.findViewById(R.id.badge);
        Intrinsics.checkNotNullExpressionValue(badgeButton, "findViewById(...)");
        this.badge = badgeButton;
        ImageView dragHandle = (ImageView) view.findViewById(R.id.drag_handle);
        Intrinsics.checkNotNullExpressionValue(dragHandle, "findViewById(...)");
        this.dragHandle = dragHandle;
    }
}
