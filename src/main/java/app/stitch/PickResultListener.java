package app.stitch;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.StitchLinearLayout;

import java.util.ArrayList;

import app.imageload.ImageItem;
import app.imageload.MediaImageEngine;
import app.movie.StitchItem;
import app.util.AppUtils;
import app.widget.SelectionChangeListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives picker results and appends them to the stitch layout.
 */
public final class PickResultListener implements SelectionChangeListener, OnResultCallbackListener {
   public final MovieStitch2Activity activity;

   public PickResultListener(MovieStitch2Activity activity) {
      this.activity = activity;
   }

   /**
    * Cancelling leaves the layout unchanged.
    */
   @Override
   public void onCancel() {
   }

   @Override
   public void onResult(ArrayList result) {
      Intrinsics.checkNotNullParameter(result, "result");
      // An empty result changes nothing. Null entries, and media that toImageItem maps to null,
      // are skipped.
      if (result.size() > 0) {
         ArrayList list = new ArrayList();
         for (LocalMedia media : (ArrayList<LocalMedia>) result) {
            ImageItem imageItem;
            if (media != null) {
               imageItem = AppUtils.toImageItem(media);
            } else {
               imageItem = null;
            }
            if (imageItem != null) {
               list.add(imageItem);
            }
         }
         int DEFAULT_MODE = MovieStitch2Activity.DEFAULT_MODE;
         MovieStitch2Activity activity = this.activity;
         int sliderValue = activity.getSliderValue();
         int index = 0;
         // Items are built using the activity's current slider value.
         ArrayList list1 = MediaImageEngine.buildItems(sliderValue, false, list);
         StitchLinearLayout layout = activity.itemLayout;
         // Items are added only when the layout exists, something was built, and isFull() holds.
         if (layout != null && list1.size() > 0 && layout.isFull()) {
            // An empty layout is filled with setData. Otherwise each item is appended to the list
            // and given its own view, so items and child views stay in step.
            if (layout.getChildCount() == 0) {
               layout.setData(list1);
            } else {
               layout.items.addAll(list1);
               int size = list1.size();
               for (; index < size; index++) {
                  Object o = list1.get(index);
                  Intrinsics.checkNotNullExpressionValue(o, "get(...)");
                  layout.addCroppedView((StitchItem) o, -1);
               }
            }
         }
      }
   }
}
