/*
 * Row holder whose view fields start null; SelectedMediaAdapter.onCreateViewHolder fills them
 * right after construction, before any bind uses them.
 */
package app.media.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public ImageView thumbnail;
    public TextView infoText;
    public ImageView dragHandle;

    public MediaViewHolder(View view) {
        super(view);
    }
}
