/*
 * Holds deferred UI work for the movie stitch screen, chosen by the action code given at
 * construction. Action 0 shifts the item actions view down by its own height and then shows it.
 * Any other action scrolls the container around the stitch layout by that layout's default
 * distance, along the axis that container scrolls. The activity's views are read when the runnable
 * runs, not when it is built.
 */
package app.stitch;

import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.core.widget.NestedScrollView;

import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.StitchLinearLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Work posted for MovieStitch2Activity. Action 0 prepares the actions view, and any other action
 * scrolls the item layout.
 */
public final class BottomViewRunnable implements Runnable {
   public final int action;
   public final MovieStitch2Activity activity;

   public BottomViewRunnable(MovieStitch2Activity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      MovieStitch2Activity activity = this.activity;
      switch(this.action) {
         case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The translation equals the view's current height, so the view starts offset by its
            // own size; a height of 0 before layout leaves it where it is.
            activity.getItemActionsView().setTranslationY(activity.getItemActionsView().getHeight());
            activity.getItemActionsView().setVisibility(View.VISIBLE);
            return;
         default:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            View itemLayout = activity.itemLayout;
            // Throws if the activity has no item layout by the time this runs.
            Intrinsics.checkNotNull(itemLayout);
            ViewParent parent = itemLayout.getParent();
            // Only these two parent types scroll; under any other parent nothing happens.
            if (parent instanceof NestedScrollView) {
               View scrollView = (NestedScrollView)parent;
               StitchLinearLayout layout = activity.itemLayout;
               Intrinsics.checkNotNull(layout);
               scrollView.scrollBy(0, layout.getDefaultScrollDistance());
            } else if (parent instanceof HorizontalScrollView) {
               View scrollView = (HorizontalScrollView)parent;
               StitchLinearLayout layout = activity.itemLayout;
               Intrinsics.checkNotNull(layout);
               // A horizontal container gets the same distance on x instead of y.
               scrollView.scrollBy(layout.getDefaultScrollDistance(), 0);
            }
      }
   }
}
