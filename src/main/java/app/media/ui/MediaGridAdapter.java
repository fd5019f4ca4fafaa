/*
 * Drives a reorderable media grid whose rows show a Glide thumbnail, a 1-based position number,
 * the file name and a formatted size, with touch and click listeners wired on each bind. The item
 * list is a public field that starts null: getItemCount and onBindViewHolder treat null as empty,
 * while removeItem requires it to be set. onCreateViewHolder captures the context that
 * onBindViewHolder needs, so rows must be created before they are bound. moveItem and removeItem
 * implement ItemTouchAdapter for reordering and removal.
 */
package app.media.ui;

import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.convert.coroutines.PrepareDragCallback;
import app.stitch.ItemTouchListener;
import app.ui.handlers.ClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.entity.LocalMedia;

import kotlin.jvm.internal.Intrinsics;

import dragdrop.ItemTouchAdapter;
import dragdrop.ItemTouchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import com.media.images.R;

public final class MediaGridAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
    public MediaGridAdapter(
        PrepareDragCallback callback
    ) {
        this.dragListener = callback;
    }

    public Context context;
    public ArrayList items;
    public final ItemTouchCallback dragListener;

    @Override
    public final void removeItem(int location) {
        // Throws when no list has been set; the item is removed before notifying so RecyclerView
        // sees the smaller count.
        ArrayList list = this.items;
        Intrinsics.checkNotNull(list);
        list.remove(location);
        notifyItemRemoved(location);
    }

    @Override
    public final boolean moveItem(int start, int end) {
        // Swaps the two entries instead of shifting the range between them, which equals a move
        // when the indexes are adjacent, as in a one-step drag.
        Collections.swap(this.items, start, end);
        notifyItemMoved(start, end);
        // Rows display position + 1, so both affected rows are rebound to refresh their numbers;
        // for example, swapping positions 2 and 3 relabels them "3" and "4". The end row is
        // skipped when it equals start, so the same row is not refreshed twice.
        notifyItemChanged(start);
        if (start != end) {
            notifyItemChanged(end);
        }
        return true;
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        if (list == null) {
            return 0;
        }
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    @Override
    public final void onBindViewHolder(
        RecyclerView.ViewHolder holder,
        int position
    ) {
        MediaGridHolder holderItem = (MediaGridHolder) holder;
        Intrinsics.checkNotNullParameter(holderItem, "holder");
        ArrayList shownItems = this.items;
        // With no list, binding does nothing and the row keeps whatever it showed before.
        if (shownItems != null) {
            Object entry = shownItems.get(position);
            Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
            LocalMedia item = (LocalMedia) entry;
            Context context = this.context;
            Intrinsics.checkNotNull(context);
            RequestManager requestManager = Glide.with(context);
            Uri uri = Uri.parse(item.getPath());
            Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            requestManager.load(uri).into(holderItem.thumbnail);
            holderItem.indexText.setText(String.valueOf(position + 1));
            // The badge is hidden on every bind so a recycled row never carries it over.
            holderItem.badge.setVisibility(View.GONE);
            // The "%s" pattern passes the formatFileSize result through unchanged.
            String fileSizeString = String.format(
                Locale.getDefault(),
                "%s",
                new Object[]{Formatter.formatFileSize(this.context, item.getSize())}
            );
            String fileName = item.getFileName();
            holderItem.nameText.setText(fileName);
            holderItem.sizeText.setText(fileSizeString);
            // New listeners are created on each bind so they refer to this position's holder and
            // item, not to a recycled row's earlier contents.
            ItemTouchListener touchListener = new ItemTouchListener(this, holderItem, 1);
            holderItem.dragHandle.setOnTouchListener(touchListener);
            holderItem.itemView.setOnClickListener(
                new ClickListener(this, 6, holderItem)
            );
            holderItem.selectButton.setOnClickListener(
                new ClickListener(this, 7, item)
            );
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Stored for onBindViewHolder, which needs it for Glide and for size formatting.
        this.context = parent.getContext();
        int defaultType = MediaGridHolder.defaultViewType;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_media_grid,
            parent,
            false
        );
        Intrinsics.checkNotNull(itemView);
        MediaGridHolder holder = new MediaGridHolder(itemView);
        return holder;
    }
}
