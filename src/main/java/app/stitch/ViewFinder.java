/*
 * Looks up views for MovieStitch2Activity on demand. Each instance is bound to one index, and
 * invoking it calls findViewById on the activity for the matching id. Indexes 0 to 14 pick
 * specific views, and any other index falls through to the bottom value text. Some results are
 * cast to Button, AppBarLayout, FrameLayout, RelativeLayout, Slider or TextView, so a view of
 * another type throws ClassCastException on invoke. The others are returned as found, possibly
 * null.
 */
package app.stitch;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.Slider;
import com.media.images.R;
import com.media.images.features.stitch.movie.MovieStitch2Activity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewFinder extends Lambda implements Function0 {
   public final int index;
   public final MovieStitch2Activity activity;

   public ViewFinder(MovieStitch2Activity activity, int index) {
      // Arity 0: invoke takes no arguments.
      super(0);
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // The lookup runs on every invoke, so the activity's content view must already be set for a
      // view to be found.
      switch (index) {
         case 0:
            return (Button) activity.findViewById(R.id.btnBack);
         case 1:
            return activity.findViewById(R.id.pdfOverlayMask);
         case 2:
            return activity.findViewById(R.id.pdfOverlayContainer);
         case 3:
            return (Button) activity.findViewById(R.id.btnOptions);
         case 4:
            return activity.findViewById(R.id.viewLoading);
         case 5:
            return activity.findViewById(R.id.viewContainer);
         case 6:
            return activity.findViewById(R.id.viewBottomBar);
         case 7:
            return (AppBarLayout) activity.findViewById(R.id.main_app_bar);
         case 8:
            return (FrameLayout) activity.findViewById(R.id.frameBottomBar);
         case 9:
            return activity.findViewById(R.id.movie_options_overlay);
         case 10:
            return (RelativeLayout) activity.findViewById(R.id.movie_preview_overlay);
         case 11:
            return activity.findViewById(R.id.movie_options_panel);
         case 12:
            return activity.findViewById(R.id.movie_options_container);
         case 13:
            return (Slider) activity.findViewById(R.id.sldFileQuality);
         case 14:
            return (TextView) activity.findViewById(R.id.tvValuePreview);
         default:
            return (TextView) activity.findViewById(R.id.tvValueBottom);
      }
   }
}
