/*
 * Row holder for the URI list: it looks up the thumbnail and type label views once from the
 * inflated row so binds reuse them, and it fails at construction if the layout lacks either id.
 */
package app.media.ui;

import com.media.images.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageTextHolder extends RecyclerView.ViewHolder {
    /**
     * Read by the adapter when it creates rows; only one row type exists.
     */
    public static final int defaultViewType = 0;
    public final ShapeableImageView thumbnail;
    public final TextView typeLabel;

    public ImageTextHolder(View view) {
        super(view);
        ShapeableImageView iv = (ShapeableImageView) view.findViewById(R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(iv, "findViewById(...)");
        this.thumbnail = iv;
        TextView tv = (TextView) view.findViewById(R.id.type_label);
        Intrinsics.checkNotNullExpressionValue(tv, "findViewById(...)");
        this.typeLabel = tv;
    }
}
