/*
 * Holds the four views of one file row, looked up once from the row layout so that binding code
 * can reach them without searching again.
 */
package app.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.R;

import kotlin.jvm.internal.Intrinsics;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ImageView thumbnail;

    public final TextView title;

    public final TextView subtitle;

    public final ImageView icon;

    public FileViewHolder(View itemView) {
        super(itemView);
        // Each lookup is null-checked at once, so a row layout that lacks any of these ids fails
        // while the holder is being built rather than when it is bound.
        View thumbnailView = itemView.findViewById(R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "findViewById(...)");
        this.thumbnail = (ImageView) thumbnailView;
        View titleTextView = itemView.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(titleTextView, "findViewById(...)");
        this.title = (TextView) titleTextView;
        View subtitleView = itemView.findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(...)");
        this.subtitle = (TextView) subtitleView;
        // The icon field is filled from the action_button id, not from an id named icon.
        View actionView = itemView.findViewById(R.id.action_button);
        Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
        this.icon = (ImageView) actionView;
    }
}
