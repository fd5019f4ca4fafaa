package app.stitch;

import com.google.android.material.slider.Slider;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.widget.StitchLinearLayout;

/**
 * Holds one MovieStitch2Activity reference, set once at construction. As the subtitle slider's
 * touch listener it applies the slider's value once the user lets go.
 */
public final class SubtitleSliderTouchListener implements Slider.OnSliderTouchListener {
   public final MovieStitch2Activity activity;

   public SubtitleSliderTouchListener(MovieStitch2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onStartTrackingTouch(Slider slider) {
   }

   @Override
   public void onStopTrackingTouch(Slider slider) {
      StitchLinearLayout layout = activity.itemLayout;
      if (layout != null) {
         layout.setMovieWordHeight((int) slider.getValue());
      }
   }
}
