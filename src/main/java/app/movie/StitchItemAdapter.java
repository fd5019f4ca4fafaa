/*
 * Shows stitch items as numbered square thumbnails and lets a drag helper reorder or remove them
 * through the ItemTouchAdapter callbacks. The list passed in is kept by reference and edited in
 * place, so the caller sees every move and removal. The context is captured in onCreateViewHolder
 * and reused by onBindViewHolder, which relies on a holder having been created first.
 */
package app.movie;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.media.images.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import drag.DragCallback;
import dragdrop.ItemTouchAdapter;
import dragdrop.ItemTouchCallback;
import utils.AppUtils;

public final class StitchItemAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
    public Context context;
    public final ItemTouchCallback dragHelper;
    public final ArrayList<StitchItem> items;
    /**
     * Used only to size cells; it does not set the RecyclerView's column count.
     */
    public final int spanCount;

    public StitchItemAdapter(ArrayList<StitchItem> stitchItems, DragCallback dragCallback) {
        this.items = stitchItems;
        this.dragHelper = dragCallback;
        this.spanCount = 3;
    }

    @Override
    public final void removeItem(int itemIndex) {
        // itemIndex must be within the list, or remove throws before any notification is sent.
        this.items.remove(itemIndex);
        notifyItemRemoved(itemIndex);
    }

    @Override
    public final boolean moveItem(int fromPosition, int toPosition) {
        ArrayList<StitchItem> stitchItems = this.items;
        // Because the item is removed first, toPosition counts in the shortened list: moving 0 to
        // 2 in [A, B, C] gives [B, C, A].
        StitchItem moved = stitchItems.remove(fromPosition);
        Intrinsics.checkNotNullExpressionValue(moved, "removeAt(...)");
        stitchItems.add(toPosition, moved);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public final int getItemCount() {
        ArrayList<StitchItem> list = this.items;
        // A null list reports zero items instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        StitchItem stitchItem = this.items.get(index);
        Intrinsics.checkNotNullExpressionValue(stitchItem, "get(...)");
        TextView textView = imageViewHolder.label;
        // Labels are one-based, so position 0 shows 1.
        String indexText = String.valueOf(index + 1);
        textView.setText(indexText);
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        RequestManager requestManager = Glide.with(context);
        Uri uri = stitchItem.image.uri;
        Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
        requestManager.load(uri).into(imageViewHolder.thumbnail);
        // Fresh listeners are set on every bind and replace those left by the recycled view's
        // previous item.
        imageViewHolder.itemView.setOnLongClickListener(new LongClickHandler(this, imageViewHolder, 0));
        imageViewHolder.itemView.setOnClickListener(new NoOpClickListener());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        this.context = context;
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_stitch_item, viewGroup, false);
        Context adapterContext = this.context;
        Intrinsics.checkNotNull(adapterContext);
        // Square cells: screen width minus spacing, split across spanCount columns
        Integer screenWidth = (Integer) AppUtils.getScreenSize(adapterContext).first;
        int spacing = AppUtils.dpToPx(this.context, 2.0f);
        int itemSize = (int) ((screenWidth.intValue() - spacing * this.spanCount) * 1.0f / this.spanCount);
        View container = itemView.findViewById(R.id.fl);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        container.setLayoutParams(layoutParams);
        return new ImageViewHolder(itemView);
    }
}
