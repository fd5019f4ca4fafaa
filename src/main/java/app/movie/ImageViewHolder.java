package app.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;

import I3.g_2;

/**
 * Holds the thumbnail and index label of layout_stitch_item, so binding does not search the view
 * tree each time.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView label;

    public ImageViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.iv);
        g_2.e(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_index);
        g_2.e(findViewById2, "findViewById(...)");
        this.label = (TextView) findViewById2;
    }
}
