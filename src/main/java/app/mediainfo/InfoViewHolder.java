package app.mediainfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class InfoViewHolder extends RecyclerView.ViewHolder {
    public final View divider;
    public final TextView titleView;
    public final TextView valueView;

    /**
     * Holds the title, value and divider views of one row. The inflated row must contain all these
     * ids, each passed through checkExpression before its cast.
     */
    public InfoViewHolder(View view) {
        super(view);
        View rootView = view.findViewById(2131362152);
        Intrinsics.checkNotNullExpressionValue(rootView, "findViewById(...)");
        LinearLayout rootLayout = (LinearLayout) rootView;
        View findViewById = view.findViewById(2131362529);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131362547);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.valueView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362010);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.divider = findViewById3;
    }

    public static final int TYPE_ITEM = 0;
}
