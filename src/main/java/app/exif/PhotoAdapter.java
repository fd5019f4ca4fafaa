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

/**
 * Shows images in a grid with an EXIF tag count and a GPS badge, and reports clicks to the
 * listener.
 */
public final class PhotoAdapter extends RecyclerView.Adapter {
    public final IndexedActionListener listener;
    public final int spanCount = 3;
    public final ArrayList items;
    public Context context;

    public PhotoAdapter(ArrayList arrayList, IndexedActionListener adapterPos) {
        this.items = arrayList;
        this.listener = adapterPos;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i2) {
        PhotoViewHolder holder2 = (PhotoViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        Object obj = this.items.get(i2);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        ImageItem imageItem = (ImageItem) obj;
        Context context = this.context;
        Uri uri = imageItem.uri;
        // context is captured in onCreateViewHolder; without it the thumbnail is not loaded.
        if (context != null) {
            Glide.with(context).load(uri).into(holder2.thumbnailView);
        }
        ArrayList arrayList = imageItem.entries;
        FrameLayout frameLayout = holder2.container;
        TextView textView = holder2.countView;
        // With null entries, both the count and the GPS badge are hidden. An empty list still
        // shows a count of 0.
        if (arrayList == null) {
            frameLayout.setVisibility(8);
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            ArrayList arrayList2 = imageItem.entries;
            Intrinsics.checkNotNull(arrayList2);
            textView.setText(String.valueOf(arrayList2.size()));
            Iterable iterable = imageItem.entries;
            Intrinsics.checkNotNull(iterable);
            HashMap hashMap = new HashMap();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ExifEntry exifEntry = (ExifEntry) it.next();
                // With duplicate keys the later entry wins.
                hashMap.put(exifEntry.key, exifEntry.value);
            }
            String str = (String) hashMap.get("GPSLatitude");
            String str2 = (String) hashMap.get("GPSLongitude");
            // The badge shows only when both GPSLatitude and GPSLongitude are present and
            // non-empty; one of them alone hides it.
            boolean z = TextUtils.isEmpty(str) || TextUtils.isEmpty(str2);
            frameLayout.setVisibility(z ? 8 : 0);
        }
        Context context2 = this.context;
        TextView textView2 = holder2.fileNameView;
        Unit unit = null;
        if (context2 != null) {
            // The name view shows the MIME subtype. For example, "image/jpeg" becomes "jpeg". A
            // null type shows empty text.
            String str3 = ImageInfoReader.read(context2.getContentResolver(), uri).mimeType;
            if (str3 == null) {
                str3 = "";
            }
            if (StringsKt.contains(str3, "/", false)) {
                List listS0 = StringsKt.split(str3, new String[]{"/"}, false, 0);
                // A type that does not split into exactly two parts, such as "a/b/c", is shown
                // whole.
                if (listS0.size() == 2) {
                    str3 = (String) listS0.get(1);
                }
            }
            textView2.setText(str3);
            unit = Unit.INSTANCE;
        }
        // unit stays null only when there was no context, which hides the name view.
        if (unit == null) {
            textView2.setVisibility(8);
        }
        // The click carries the position as it was at bind time.
        holder2.itemView.setOnClickListener(new ClickListener(this, imageItem, i2, 5));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i2) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        this.context = context;
        Intrinsics.checkNotNull(context);
        // Cell height is the first screen dimension divided by the span count, truncated. For
        // example, 1080 / 3 = 360 px.
        int iIntValue = ((Integer) AppUtils.getScreenSize(context).first).intValue() / this.spanCount;
        int i4 = PhotoViewHolder.DEFAULT_TYPE;
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail_text, parent, false);
        // Only the row container is resized; the inflated root keeps its own layout params.
        FrameLayout frameLayout = (FrameLayout) viewInflate.findViewById(R.id.row_container);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = iIntValue;
        frameLayout.setLayoutParams(layoutParams);
        return new PhotoViewHolder(viewInflate);
    }
}
