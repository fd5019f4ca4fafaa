/*
 * Caches the four views a grid cell needs: thumbnail, MIME label, EXIF count and GPS badge frame,
 * each looked up once from the inflated item layout. Each lookup is checked for null, so a layout
 * missing any of these ids fails when the holder is built rather than later during binding.
 */
package app.exif;

import com.media.images.R;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public final TextView countView;
    public final FrameLayout container;
    public final ImageView thumbnailView;
    public final TextView fileNameView;

    public PhotoViewHolder(View view) {
        super(view);
        View thumbnail = view.findViewById(R.id.thumbnail_view);
        Intrinsics.checkNotNullExpressionValue(thumbnail, "findViewById(...)");
        this.thumbnailView = (ImageView) thumbnail;
        View fileName = view.findViewById(R.id.filename_view);
        Intrinsics.checkNotNullExpressionValue(fileName, "findViewById(...)");
        this.fileNameView = (TextView) fileName;
        View exifCount = view.findViewById(R.id.exif_count_text_view);
        Intrinsics.checkNotNullExpressionValue(exifCount, "findViewById(...)");
        this.countView = (TextView) exifCount;
        View gpsBadge = view.findViewById(R.id.gps_container);
        Intrinsics.checkNotNullExpressionValue(gpsBadge, "findViewById(...)");
        // container is the gps_container frame that PhotoAdapter shows or hides as the GPS badge.
        this.container = (FrameLayout) gpsBadge;
    }
}
