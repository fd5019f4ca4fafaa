/*
 * Holds the four views of one storage row, looked up once when the holder is created so that
 * binding does not search the view tree again.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.R;

public final class StorageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final View divider;
    /**
     * Equals the default view type 0, since StorageAdapter does not override getItemViewType.
     */
    public static final int viewType = 0;

    /**
     * Each lookup is null-checked, so a layout missing any of these ids fails with
     * NullPointerException when the holder is created, not at bind time.
     */
    public StorageViewHolder(View view) {
        super(view);
        View iconView = view.findViewById(R.id.storage_icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        this.icon = (ImageView) iconView;
        View titleView = view.findViewById(R.id.detail_label);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.title = (TextView) titleView;
        View descriptionView = view.findViewById(R.id.storage_desc);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
        this.description = (TextView) descriptionView;
        View dividerView = view.findViewById(R.id.info_divider);
        Intrinsics.checkNotNullExpressionValue(dividerView, "findViewById(...)");
        this.divider = dividerView;
    }
}
