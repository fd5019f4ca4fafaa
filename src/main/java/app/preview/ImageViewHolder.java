package app.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the views of one grid cell. All five ids must exist in the inflated item layout; a missing
 * one fails its null check when the holder is constructed.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public final ImageView thumbnail;

    public final ImageView actionButton;

    public final TextView nameView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.action_button);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.actionButton = (ImageView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.nameView = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        ImageView iconView = (ImageView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.extra);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        TextView extraView = (TextView) findViewById5;
    }
}
