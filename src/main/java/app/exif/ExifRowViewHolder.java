package app.exif;

import com.media.images.R;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the title and value text views of one EXIF row, which the adapter fills on each bind.
 */
public final class ExifRowViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE;

    static {
        // The only view type; the adapter never uses more than one.
        DEFAULT_TYPE = 0;
    }

    public final TextView titleView;
    public final TextView valueView;

    public ExifRowViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.row_container);
        // Each lookup throws here if the row layout lacks the id, so a bad layout fails on
        // inflate, not on bind.
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        LinearLayout rowContainer = (LinearLayout) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.title_text_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.titleView = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.value_text_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.valueView = (TextView) viewFindViewById3;
    }
}
