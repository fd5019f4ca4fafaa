/*
 * Holds the thumbnail, action button and name views of one grid cell, each found once from the
 * inflated cell layout.
 */
package app.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public final ImageView thumbnail;

    public final ImageView actionButton;

    public final TextView nameView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // Every lookup is null-checked immediately, so a layout that lacks any of these ids fails
        // when the holder is built.
        View thumbnailView = itemView.findViewById(R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "findViewById(...)");
        this.thumbnail = (ImageView) thumbnailView;
        View actionView = itemView.findViewById(R.id.action_button);
        Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
        this.actionButton = (ImageView) actionView;
        View nameTextView = itemView.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(nameTextView, "findViewById(...)");
        this.nameView = (TextView) nameTextView;
        // The icon and extra views are found and checked but kept only in locals. The layout must
        // still contain both ids, even though the holder exposes neither of them.
        View iconLookup = itemView.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(iconLookup, "findViewById(...)");
        ImageView iconView = (ImageView) iconLookup;
        View extraLookup = itemView.findViewById(R.id.extra);
        Intrinsics.checkNotNullExpressionValue(extraLookup, "findViewById(...)");
        TextView extraView = (TextView) extraLookup;
    }
}
