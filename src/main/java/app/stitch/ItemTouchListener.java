/*
 * Listens for touches on a row's drag handle and starts a drag for that row. Two adapters share
 * it, chosen by the type code. Type 0 expects an ImageAdapter with an ImageViewHolder and goes
 * through the adapter's optional listener. Any other type expects a MediaGridAdapter with a
 * MediaGridHolder and calls its drag listener directly. Every touch event is consumed, whatever
 * its action.
 */
package app.stitch;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.ui.MediaGridAdapter;
import app.media.ui.MediaGridHolder;
import dragdrop.ItemTouchCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTouchListener implements View.OnTouchListener {
   public final int type;
   public final RecyclerView.Adapter adapter;
   public final RecyclerView.ViewHolder holder;

   public ItemTouchListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int type) {
      this.type = type;
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch (type) {
         case 0:
            {
               ImageAdapter imageAdapter = (ImageAdapter) this.adapter;
               Intrinsics.checkNotNullParameter(imageAdapter, "this$0");
               ImageViewHolder viewHolder = (ImageViewHolder) this.holder;
               Intrinsics.checkNotNullParameter(viewHolder, "$holder");
               ItemTouchCallback callback = imageAdapter.listener;
               // With no listener set, touches are still swallowed but no drag starts.
               if (callback != null) {
                  callback.onStartDrag(viewHolder);
               }
               // Returning true consumes the event, so the views beneath never receive it.
               return true;
            }
         default:
            {
               MediaGridAdapter mediaAdapter = (MediaGridAdapter) this.adapter;
               Intrinsics.checkNotNullParameter(mediaAdapter, "this$0");
               MediaGridHolder viewHolder = (MediaGridHolder) this.holder;
               Intrinsics.checkNotNullParameter(viewHolder, "$holder");
               mediaAdapter.dragListener.onStartDrag(viewHolder);
               return true;
            }
      }
   }
}
