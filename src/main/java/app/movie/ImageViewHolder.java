/*
 * Keeps a grid cell's thumbnail and index label so that binding does not search the view tree
 * again.
 */
package app.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView label;

    /**
     * Both lookups must succeed: a missing id throws at the null check, and a view of another type
     * fails the cast.
     */
    public ImageViewHolder(View view) {
        super(view);
        View thumbnailView = view.findViewById(R.id.iv);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "findViewById(...)");
        this.thumbnail = (ImageView) thumbnailView;
        View labelView = view.findViewById(R.id.tv_index);
        Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
        this.label = (TextView) labelView;
    }
}
