package app.stitch;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.StitchLinearLayout;

import java.util.ArrayList;

import app.imageload.MediaImageEngine;
import app.movie.StitchItem;
import model.ImageItem;
import utils.AppUtils;

/**
 * Receives the one image picked to replace the selected image of the stitch layout. The new image
 * takes the old one's place and stays selected.
 */
public final class ReplaceImageListener implements OnResultCallbackListener<LocalMedia> {
   public final MovieStitch2Activity activity;
   public final StitchLinearLayout layout;

   public ReplaceImageListener(MovieStitch2Activity activity, StitchLinearLayout layout) {
      this.activity = activity;
      this.layout = layout;
   }

   @Override
   public void onResult(ArrayList<LocalMedia> result) {
      int selected = layout.selectedPosition;
      // Nothing is replaced without a selection, a picked image, or with items and views out of
      // step.
      if (selected < 0 || selected >= layout.getItemCount() || result == null || result.isEmpty() || !layout.isFull()) {
         return;
      }
      ImageItem imageItem = result.get(0) != null ? AppUtils.toImageItem(result.get(0)) : null;
      if (imageItem == null) {
         return;
      }
      ArrayList<ImageItem> list = new ArrayList<>();
      list.add(imageItem);
      // Built as the first item when it replaces the first one, so in movie mode it stays whole.
      ArrayList<StitchItem> built = MediaImageEngine.buildItems(activity.getSliderValue(), selected == 0, list);
      StitchItem item = built.get(0);
      layout.items.set(selected, item);
      layout.removeViewAt(selected);
      layout.addItemView(item, selected);
      layout.invalidate();
   }

   @Override
   public void onCancel() {
   }
}
