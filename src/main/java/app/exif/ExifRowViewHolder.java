/*
 * Holds the title and value text views of one EXIF row so binding need not search the layout
 * again. Each lookup is checked for null, so the constructor fails at once if the inflated layout
 * lacks row_container, title_text_view or value_text_view.
 */
package app.exif;

import com.media.images.R;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ExifRowViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public final TextView titleView;
    public final TextView valueView;

    public ExifRowViewHolder(View view) {
        super(view);
        View containerView = view.findViewById(R.id.row_container);
        Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(...)");
        LinearLayout rowContainer = (LinearLayout) containerView;
        View titleTextView = view.findViewById(R.id.title_text_view);
        Intrinsics.checkNotNullExpressionValue(titleTextView, "findViewById(...)");
        // The cast requires title_text_view to be a TextView in the row layout. Any other view
        // type throws ClassCastException here, and the same holds for value_text_view below.
        this.titleView = (TextView) titleTextView;
        View valueTextView = view.findViewById(R.id.value_text_view);
        Intrinsics.checkNotNullExpressionValue(valueTextView, "findViewById(...)");
        this.valueView = (TextView) valueTextView;
    }
}
