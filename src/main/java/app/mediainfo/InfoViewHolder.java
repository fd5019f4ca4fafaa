/*
 * Holds the title, value and divider views of one info row, looked up once when the holder is
 * built.
 */
package app.mediainfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;

import kotlin.jvm.internal.Intrinsics;

public final class InfoViewHolder extends RecyclerView.ViewHolder {
    public final View divider;
    public final TextView titleView;
    public final TextView valueView;

    /**
     * Each findViewById result is checked by Intrinsics, so a layout missing any of the four ids
     * throws NullPointerException here. A view of the wrong class throws ClassCastException at its
     * cast.
     */
    public InfoViewHolder(View view) {
        super(view);
        View rowView = view.findViewById(R.id.info_row_root);
        Intrinsics.checkNotNullExpressionValue(rowView, "findViewById(...)");
        LinearLayout rootLayout = (LinearLayout) rowView;
        View title = view.findViewById(R.id.info_title);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleView = (TextView) title;
        View value = view.findViewById(R.id.info_value);
        Intrinsics.checkNotNullExpressionValue(value, "findViewById(...)");
        this.valueView = (TextView) value;
        View dividerView = view.findViewById(R.id.info_divider);
        Intrinsics.checkNotNullExpressionValue(dividerView, "findViewById(...)");
        this.divider = dividerView;
    }

    public static final int TYPE_ITEM = 0;
}
