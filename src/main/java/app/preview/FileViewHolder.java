package app.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the views of one file row. icon is bound to the action_button id. All four ids must exist
 * in the inflated layout, or construction fails the null check.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ImageView thumbnail;

    public final TextView title;

    public final TextView subtitle;

    public final ImageView icon;

    public FileViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitle = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.action_button);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.icon = (ImageView) findViewById4;
    }
}
