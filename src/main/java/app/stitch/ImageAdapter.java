/*
 * Supplies RecyclerView rows for stitch cells, sizing each row to the cropped part of its image
 * and drawing the bitmap through that crop. onCreateViewHolder records the context and the row
 * width, and onBindViewHolder reads both, so binding depends on a holder having been created
 * first. On a cache miss, bitmaps are decoded from the item's content URI and stored in an LRU
 * cache keyed by the URI string. Taps toggle selection through SelectItemClickListener, and
 * touching the drag handle starts a drag through the adapter's listener.
 */
package app.stitch;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;

import logging.AppLog;
import utils.AppUtils;
import app.util.ListenerAdapter;
import app.movie.BitmapLruCache;
import dragdrop.ItemTouchCallback;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
   public Context context;
   /**
    * Entries are cast to ImageCell when bound, and their order is the row order.
    */
   public final ArrayList items = new ArrayList();
   /**
    * Shared bitmap cache; its target is the BitmapLruCache whose monitor guards lookups.
    */
   public final ListenerAdapter bitmapCache;
   public ItemTouchCallback listener;
   /**
    * Pixel width every row is scaled to: the screen width minus 96dp, set in onCreateViewHolder.
    */
   public int imageWidth;
   /**
    * When set, the click listener casts its target to MovieStitchActivity to show or dismiss the
    * item popup.
    */
   public ListenerAdapter activityRef;

   public ImageAdapter() {
      int maxMemoryKb = (int)(Runtime.getRuntime().maxMemory() / 1024);
      // The cache gets a quarter of the heap limit in KB; a 256 MB limit gives 262144 KB and a
      // size of 65536.
      int cacheSize = maxMemoryKb / 4;
      AppLog.debug("maxMemory: " + maxMemoryKb + ", cacheSize:" + cacheSize);
      bitmapCache = new ListenerAdapter(cacheSize);
   }

   @Override
   public int getItemCount() {
      ArrayList items = this.items;
      return items != null ? items.size() : 0;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ImageViewHolder viewHolder = (ImageViewHolder) holder;
      Intrinsics.checkNotNullParameter(viewHolder, "holder");
      ImageCell item = (ImageCell) items.get(position);
      Intrinsics.checkNotNull(item);
      RectF cropRect = item.cropRect;
      // Scale the cropped height so that the cropped width fills the item width
      float croppedWidth = cropRect.width() * item.width;
      // Example: a crop half as wide as a 2000 px image is 1000 px, so with imageWidth 500 the
      // scale is 2. A crop covering 0.5 of a 1000 px height then gives 500 / 2 + 0.5, which
      // truncates to 250.
      int itemHeight = (int) (cropRect.height() * item.height / (croppedWidth / this.imageWidth) + 0.5F);
      ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
      layoutParams.height = itemHeight;
      viewHolder.itemView.setLayoutParams(layoutParams);
      if (item.selected) {
         viewHolder.checkMark.setVisibility(View.VISIBLE);
      } else {
         viewHolder.checkMark.setVisibility(View.GONE);
      }
      // The listener keeps the item and position from this bind.
      viewHolder.image.setOnClickListener(new SelectItemClickListener(item, this, viewHolder, position));
      String key = item.media.uri.toString();
      Intrinsics.checkNotNullExpressionValue(key, "toString(...)");
      ListenerAdapter cache = bitmapCache;
      Bitmap bitmap;
      // The lookup runs while holding the cache object's monitor.
      synchronized ((BitmapLruCache) cache.target) {
         bitmap = (Bitmap) ((BitmapLruCache) cache.target).get(key);
         if (bitmap != null) {
            Log.d("BitmapCachePool", "Get bitmap from cache: key=".concat(key));
         } else {
            Log.d("BitmapCachePool", "Cache miss: key=".concat(key));
         }
      }
      // Sets the decode bound to half the row width, but never below 720: a 984 px row gives 720
      // and a 1600 px row gives 800.
      int maxSize = Math.max(this.imageWidth / 2, 720);
      if (bitmap != null) {
         viewHolder.image.setBitmapWithCrop(bitmap, cropRect);
         AppLog.debug("\u4f7f\u7528\u7f13\u5b58\u7684bitmap: ".concat(key));
      } else {
         AppLog.debug("\u521b\u5efa\u65b0\u7684bitmap: ".concat(key));
         Context context = this.context;
         Intrinsics.checkNotNull(context);
         ContentResolver contentResolver = context.getContentResolver();
         Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
         Uri uri = item.media.uri;
         Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
         Bitmap decoded = com.bumptech.glide.ImageFileHelper.decodeSampled(contentResolver, uri, maxSize, 0);
         // A failed decode caches nothing and clears the image, which may be a recycled row's, so
         // a later bind tries again.
         if (decoded != null) {
            bitmapCache.put(decoded, key);
            viewHolder.image.setBitmapWithCrop(decoded, cropRect);
         } else {
            viewHolder.image.bitmap = null;
            viewHolder.image.invalidate();
         }
      }
      // Type 0 makes the touch listener start a drag for this holder through the adapter's
      // listener.
      viewHolder.dragHandle.setOnTouchListener(new ItemTouchListener(this, viewHolder, 0));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context context = parent.getContext();
      // Context and imageWidth are refreshed on every holder creation, and every later bind reads
      // them.
      this.context = context;
      Intrinsics.checkNotNull(context);
      AppLog.debug("imageItemWidth: " + (imageWidth = ((Number) AppUtils.getScreenSize(context).first).intValue() - AppUtils.dpToPx(this.context, 96.0F)));
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_movie_stitch_cell, parent, false);
      Intrinsics.checkNotNull(view);
      return new ImageViewHolder(view);
   }
}
