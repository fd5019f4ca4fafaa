/*
 * Turns picked media into stitch items built with the activity's slider value and puts them in the
 * stitch layout, either as its first data or appended at the end. The same class also maps a
 * layout-menu choice to a stitch mode and applies it through the activity. Cancel does nothing.
 */
package app.stitch;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.media.images.R;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.StitchLinearLayout;

import java.util.ArrayList;

import model.ImageItem;
import app.imageload.MediaImageEngine;
import app.movie.StitchItem;
import app.movie.StitchMode;
import utils.AppUtils;
import listeners.SelectionChangeListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives picker results and appends them to the stitch layout. As the layout menu's listener
 * it switches the stitch mode to the picked item's.
 */
public final class PickResultListener implements SelectionChangeListener, OnResultCallbackListener, PopupMenu.OnMenuItemClickListener {
   public final MovieStitch2Activity activity;

   public PickResultListener(MovieStitch2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onResult(ArrayList result) {
      Intrinsics.checkNotNullParameter(result, "result");
      // An empty result changes nothing.
      if (result.size() > 0) {
         ArrayList images = new ArrayList();
         for (LocalMedia media : (ArrayList<LocalMedia>) result) {
            ImageItem imageItem;
            // Null entries, and media that convert to null, are skipped, so images can hold fewer
            // entries than result.
            if (media != null) {
               imageItem = AppUtils.toImageItem(media);
            } else {
               imageItem = null;
            }
            if (imageItem != null) {
               images.add(imageItem);
            }
         }
         MovieStitch2Activity activity = this.activity;
         int sliderValue = activity.getSliderValue();
         int index = 0;
         // Each image becomes a StitchItem built with the slider's current value.
         ArrayList builtItems = MediaImageEngine.buildItems(sliderValue, false, images);
         StitchLinearLayout layout = activity.itemLayout;
         if (layout != null && builtItems.size() > 0 && layout.isFull()) {
            // An empty layout takes the list through setData. Otherwise both the item list and the
            // child views grow, with one view added at index -1 per item, so list and views stay
            // in step.
            if (layout.getChildCount() == 0) {
               layout.setData(builtItems);
            } else {
               layout.items.addAll(builtItems);
               int size = builtItems.size();
               for (; index < size; index++) {
                  Object built = builtItems.get(index);
                  Intrinsics.checkNotNullExpressionValue(built, "get(...)");
                  layout.addItemView((StitchItem) built, -1);
               }
            }
         }
      }
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      int id = item.getItemId();
      StitchMode mode;
      if (id == R.id.menuStitchHorizontal) {
         mode = StitchMode.IMAGE_HORIZONTAL;
      } else if (id == R.id.menuStitchMovie) {
         mode = StitchMode.IMAGE_MOVIE;
      } else {
         // Any id other than the two checked above selects vertical stitching, including the
         // vertical menu item.
         mode = StitchMode.IMAGE_VERTICAL;
      }
      MovieStitch2Activity.applyLayoutMode(activity, mode);
      // Returning true marks the click as handled.
      return true;
   }
}
