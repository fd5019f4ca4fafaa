/*
 * Supplies the preview pages from a list of image Uris, one PhotoView page per entry, all inflated
 * from the same layout. removeItem is how a deleted image leaves the list, keeping the list and
 * the page animation in step.
 */
package app.preview2;

import app.preview.CallbackAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;

import logging.AppLog;
import com.media.images.R;

public final class PreviewAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    /**
     * This is the same list instance the constructor receives; removeItem changes it in place, so
     * any other holder of that list sees the removals.
     */
    public final ArrayList<Uri> imageUris;

    public PreviewResultHandler listener;

    public PreviewAdapter(ArrayList<Uri> arrayList) {
        this.imageUris = arrayList;
    }

    public final void removeItem(int position) {
        // Out-of-range positions are logged and ignored; e.g. position 3 in a 3-item list logs the
        // message ending in 3.
        if (position < 0 || position >= this.imageUris.size()) {
            AppLog.warn("Image preview delete failed: ".concat(String.valueOf(position)));
        } else {
            this.imageUris.remove(position);
            // Notifying only this removal lets the pages after it shift without rebinding every
            // page.
            notifyItemRemoved(position);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.imageUris.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(PhotoViewHolder photoViewHolder, int position) {
        PhotoViewHolder holder = photoViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        PhotoView photoView = holder.photoView;
        photoView.setImageURI((Uri) this.imageUris.get(position));
        // A new tap listener is set on every bind, replacing the one left from the holder's
        // previous position.
        photoView.setOnPhotoTapListener(new CallbackAdapter(this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        viewGroup.getContext();
        int photoType = PhotoViewHolder.VIEW_TYPE_PHOTO;
        // attachToRoot is false because RecyclerView attaches the view itself; viewType is not
        // read, so every page uses item_photo_preview.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_preview, viewGroup, false);
        Intrinsics.checkNotNull(itemView);
        return new PhotoViewHolder(itemView);
    }
}
