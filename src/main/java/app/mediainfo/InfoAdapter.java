/*
 * Binds each row of a list to an InfoViewHolder, showing the pair's first element as the title and
 * the second as the value. onCreateViewHolder inflates the row layout, and onBindViewHolder fills
 * it by position and attaches a long-click handler built from this adapter and the row's pair.
 */
package app.mediainfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.movie.LongClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import com.media.images.R;

/**
 * Shows Pair rows. It keeps the list it was given by reference, so later changes to that list
 * need a notify call to appear.
 */
public final class InfoAdapter extends RecyclerView.Adapter {
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InfoViewHolder infoViewHolder = (InfoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(infoViewHolder, "holder");
        // Each item must be a Pair whose first and second elements are CharSequences; anything
        // else fails on the casts below with ClassCastException.
        Object entry = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
        Pair pair = (Pair) entry;
        infoViewHolder.titleView.setText((CharSequence) pair.getFirst());
        infoViewHolder.valueView.setText((CharSequence) pair.getSecond());
        // Only the last row hides its divider. For example, with 3 items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        infoViewHolder.divider.setVisibility(i == this.items.size() - 1 ? View.GONE : View.VISIBLE);
        infoViewHolder.itemView.setOnLongClickListener(new LongClickHandler(this, pair, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Overwritten with the parent's context each time a holder is created, so it is null until
        // the first row is created.
        this.context = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_info, viewGroup, false);
        Intrinsics.checkNotNull(itemView);
        return new InfoViewHolder(itemView);
    }

    public Context context;
    public final ArrayList items;

    public InfoAdapter(ArrayList rows) {
        this.items = rows;
    }
}
