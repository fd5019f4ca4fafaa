/*
 * Shows the chosen media as a reorderable list in which each row gets a Glide thumbnail, the file
 * name, a line combining pixel dimensions with the formatted file size, and a drag handle. The
 * list is supplied at construction and edited in place by removeItem and moveItem, so the caller's
 * list holds the new order. The context captured in onCreateViewHolder is required by
 * onBindViewHolder, so rows must be created before they are bound. Touches on a handle go through
 * DragTouchListener to the drag callback held here.
 */
package app.media.ui;

import com.media.images.R;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.convert.coroutines.ImageSortingDragCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.entity.LocalMedia;

import kotlin.jvm.internal.Intrinsics;

import dragdrop.ItemTouchAdapter;
import dragdrop.ItemTouchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class SelectedMediaAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
    public final ArrayList items;
    /**
     * Read by DragTouchListener, which passes the touched row's holder to its onStartDrag.
     */
    public final ItemTouchCallback dragListener;
    public Context context;

    public SelectedMediaAdapter(ArrayList ims, ImageSortingDragCallback dragListener) {
        this.items = ims;
        this.dragListener = dragListener;
    }

    @Override
    public void removeItem(int index) {
        // The item is removed before notifying so the count already matches when RecyclerView
        // reacts.
        this.items.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public boolean moveItem(int fromIndex, int toIndex) {
        // Only the two swapped rows change; nothing bound here depends on position, so no rebind
        // is requested.
        Collections.swap(items, fromIndex, toIndex);
        notifyItemMoved(fromIndex, toIndex);
        return true;
    }

    @Override
    public int getItemCount() {
        // The constructor stores whatever list it receives, so a null list counts as empty here.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        LocalMedia local = (LocalMedia) items.get(position);
        RequestManager glideRequests = Glide.with(context);
        Intrinsics.checkNotNullParameter(local, "localMedia");
        Uri bitmap = Uri.parse(local.getPath());
        Intrinsics.checkNotNullExpressionValue(bitmap, "parse(...)");
        glideRequests.load(bitmap).into(mediaHolder.thumbnail);
        // A fresh listener on each bind ties the handle to this holder's current row.
        DragTouchListener listener = new DragTouchListener(this, mediaHolder);
        mediaHolder.dragHandle.setOnTouchListener(listener);
        mediaHolder.nameText.setText(local.getFileName());
        long diffInMillis = local.getSize();
        int h = local.getWidth();
        int height = local.getHeight();
        // Produces, for example, "1920x1080" followed by two spaces and then the formatted size.
        String resolution = String.format(
            Locale.getDefault(),
            "%dx%d  %s",
            h,
            height,
            android.text.format.Formatter.formatFileSize(context, diffInMillis)
        );
        mediaHolder.infoText.setText(resolution);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_selected_media, parent, false);
        MediaViewHolder holder = new MediaViewHolder(itemView);
        // The holder's fields are set here because its constructor leaves them null.
        holder.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        holder.nameText = (TextView) itemView.findViewById(R.id.filename);
        holder.infoText = (TextView) itemView.findViewById(R.id.info_text);
        holder.dragHandle = (ImageView) itemView.findViewById(R.id.drag_handle);
        return holder;
    }
}
