/*
 * Handles a click on a stitch cell. Tapping a selected cell clears it, and tapping an unselected
 * one selects it and clears the others. It then updates the activity's item popup: on a new
 * selection the popup is shown if none is showing, and on deselect it is dismissed and the
 * selected position reset. Finally every row is rebound so the check marks match.
 */
package app.stitch;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.media.images.features.stitch.movie.MovieStitchActivity;

import java.util.ArrayList;

import app.util.ListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SelectItemClickListener implements View.OnClickListener {
   public final ImageCell item;
   public final ImageAdapter adapter;
   public final ImageViewHolder holder;
   public final int position;

   public SelectItemClickListener(ImageCell item, ImageAdapter adapter, ImageViewHolder holder, int position) {
      this.item = item;
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      ImageCell item = this.item;
      Intrinsics.checkNotNullParameter(item, "$item");
      ImageAdapter adapter = this.adapter;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      RecyclerView.ViewHolder holder = this.holder;
      Intrinsics.checkNotNullParameter(holder, "$holder");
      // Deselecting changes only this cell. Selecting walks all cells and compares each with
      // areEqual, so every cell equal to the tapped one is marked and the rest are cleared.
      if (item.selected) {
         item.selected = false;
      } else {
         for (ImageCell cell : (ArrayList<ImageCell>) adapter.items) {
            cell.selected = Intrinsics.areEqual(cell, item);
         }
      }
      ListenerAdapter activityRef = adapter.activityRef;
      if (activityRef != null) {
         View itemView = holder.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         boolean selected = item.selected;
         MovieStitchActivity activity = (MovieStitchActivity) activityRef.target;
         if (selected) {
            PopupWindow popupWindow = activity.popupWindow;
            if (popupWindow == null || !popupWindow.isShowing()) {
               // position is the one captured when the row was bound.
               MovieStitchActivity.showPopup(activity, itemView, position);
            }
         } else {
            PopupWindow popupWindow = activity.popupWindow;
            if (popupWindow != null) {
               popupWindow.dismiss();
            }
            activity.selectedPosition = -1;
         }
      }
      // A full refresh is needed because other rows' check marks may have changed too.
      adapter.notifyDataSetChanged();
   }
}
