/*
 * Holds the thumbnail view and title view of one result cell, looked up by id once when the holder
 * is built, so binding does not search the layout again.
 */
package app.mediainfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.media.images.R;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE;
    public final ShapeableImageView thumbnail;
    public final TextView title;

    static {
        DEFAULT_VIEW_TYPE = 0;
    }

    public ResultViewHolder(View view) {
        super(view);
        // The casts throw ClassCastException if the layout's views have other types.
        View thumbnailView = view.findViewById(R.id.item_thumbnail);
        this.thumbnail = (ShapeableImageView) thumbnailView;
        View titleView = view.findViewById(R.id.item_title);
        this.title = (TextView) titleView;
    }
}
