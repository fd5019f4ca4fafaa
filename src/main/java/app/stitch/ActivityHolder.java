package app.stitch;

import com.media.images.features.stitch.movie.MovieStitch2Activity;

/**
 * Holds one MovieStitch2Activity reference, set once at construction.
 */
public final class ActivityHolder {
   public final MovieStitch2Activity activity;

   public ActivityHolder(MovieStitch2Activity activity) {
      this.activity = activity;
   }
}
