/*
 * Shows each ImageItem as a grid cell with a thumbnail, its EXIF tag count, a GPS badge and a
 * short MIME-type label. onCreateViewHolder stores the parent's Context in a field, and binding
 * needs that context for Glide and for reading the MIME type. onCreateViewHolder also sets each
 * cell's height to the first value of the screen-size pair divided by spanCount. The count and
 * badge visibility are set on every bind, so a recycled holder does not keep an earlier item's
 * state.
 */
package app.exif;

import com.media.images.R;

import kotlin.text.StringsKt;
import app.actions.IndexedActionListener;
import app.ui.handlers.ClickListener;
import imageinfo.ImageInfoReader;
import model.ExifEntry;
import model.ImageItem;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;

import com.bumptech.glide.Glide;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public final IndexedActionListener listener;
    /**
     * Number of cells across, used only to derive the cell height in onCreateViewHolder.
     */
    public final int spanCount = 3;
    public final ArrayList items;
    public Context context;

    public PhotoAdapter(ArrayList items, IndexedActionListener clickListener) {
        this.items = items;
        this.listener = clickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        Intrinsics.checkNotNullParameter(photoHolder, "holder");
        Object item = this.items.get(index);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        ImageItem imageItem = (ImageItem) item;
        Context context = this.context;
        Uri uri = imageItem.uri;
        // context is null until this adapter has created a holder. With no context, the thumbnail
        // is not loaded and the holder keeps whatever image it had.
        if (context != null) {
            Glide.with(context).load(uri).into(photoHolder.thumbnailView);
        }
        ArrayList entries = imageItem.entries;
        FrameLayout gpsBadge = photoHolder.container;
        TextView tagCountView = photoHolder.countView;
        // Null entries hide both the badge and the count. An empty list still shows the count as
        // "0".
        if (entries == null) {
            gpsBadge.setVisibility(View.GONE);
            tagCountView.setVisibility(View.GONE);
        } else {
            tagCountView.setVisibility(View.VISIBLE);
            ArrayList entryList = imageItem.entries;
            Intrinsics.checkNotNull(entryList);
            tagCountView.setText(String.valueOf(entryList.size()));
            Iterable iterable = imageItem.entries;
            Intrinsics.checkNotNull(iterable);
            // If a key repeats in the entries, the later value wins.
            HashMap tags = new HashMap();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ExifEntry exifEntry = (ExifEntry) it.next();
                tags.put(exifEntry.key, exifEntry.value);
            }
            String latitude = (String) tags.get("GPSLatitude");
            String longitude = (String) tags.get("GPSLongitude");
            // The badge shows only when both coordinates are non-empty. A latitude with no
            // longitude hides it.
            boolean noGps = TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude);
            gpsBadge.setVisibility(noGps ? View.GONE : View.VISIBLE);
        }
        Context nameContext = this.context;
        TextView nameView = photoHolder.fileNameView;
        Unit unit = null;
        if (nameContext != null) {
            // The name view shows the MIME typeLabel. For example, "image/jpeg" becomes "jpeg". A
            // null type shows empty text.
            String typeLabel = ImageInfoReader.read(nameContext.getContentResolver(), uri).mimeType;
            if (typeLabel == null) {
                typeLabel = "";
            }
            if (StringsKt.contains(typeLabel, "/", false)) {
                List typeParts = StringsKt.split(typeLabel, new String[]{"/"}, false, 0);
                // A type that does not split into exactly two typeParts, such as "a/b/c", is shown
                // whole.
                if (typeParts.size() == 2) {
                    typeLabel = (String) typeParts.get(1);
                }
            }
            nameView.setText(typeLabel);
            unit = Unit.INSTANCE;
        }
        // unit stays null only when context is null, and in that case the label is hidden instead
        // of set.
        if (unit == null) {
            nameView.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled cell reports its current item and
        // position rather than an earlier one.
        photoHolder.itemView.setOnClickListener(new ClickListener(this, imageItem, index, 5));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        this.context = context;
        Intrinsics.checkNotNull(context);
        // Integer division by spanCount: a first value of 1080 gives 360, and any remainder is
        // dropped.
        int cellHeight = ((Integer) AppUtils.getScreenSize(context).first).intValue() / this.spanCount;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail_text, parent, false);
        FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.row_container);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // Only the container's height is changed; its width is left to the layout and the grid.
        layoutParams.height = cellHeight;
        frameLayout.setLayoutParams(layoutParams);
        return new PhotoViewHolder(itemView);
    }
}
