/*
 * Holds the PhotoView found in a preview page's item view, so binding can reach it without another
 * lookup.
 */
package app.preview2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.PhotoView;
import com.media.images.R;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_PHOTO = 0;

    public final PhotoView photoView;

    public PhotoViewHolder(View view) {
        super(view);
        View photoViewLookup = view.findViewById(R.id.preview_photo_view);
        // Construction throws NullPointerException if the item layout lacks preview_photo_view.
        Intrinsics.checkNotNullExpressionValue(photoViewLookup, "findViewById(...)");
        this.photoView = (PhotoView) photoViewLookup;
    }
}
