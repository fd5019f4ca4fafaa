/*
 * Grid cell holder; the adapter assigns its thumbnail view after construction.
 */
package photo.resize;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ThumbViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;

    public ThumbViewHolder(View view) {
        super(view);
    }
}
