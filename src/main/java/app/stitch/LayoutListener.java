/*
 * Handles a global layout pass once: it hands a list of stitch items to the activity's item layout
 * and then posts a scroll of that layout's container. The listener removes itself on its first
 * call, so later layout passes don't load the data again.
 */
package app.stitch;

import android.view.View;
import android.view.ViewTreeObserver;

import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.StitchLinearLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final MovieStitch2Activity activity;
   public final ArrayList items;

   public LayoutListener(MovieStitch2Activity activity, ArrayList items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final void onGlobalLayout() {
      MovieStitch2Activity activity = this.activity;
      View itemLayout = activity.itemLayout;
      if (itemLayout != null) {
         ViewTreeObserver viewTreeObserver = itemLayout.getViewTreeObserver();
         if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
         }
      }
      StitchLinearLayout layout = activity.itemLayout;
      if (layout != null) {
         layout.setData(items);
      }
      View layoutView = activity.itemLayout;
      Intrinsics.checkNotNull(layoutView);
      // The scroll is posted rather than run now, so it runs in a later message after this layout
      // callback returns; action 1 selects the runnable's scroll branch.
      layoutView.post(new BottomViewRunnable(activity, 1));
   }
}
