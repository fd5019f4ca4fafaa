/*
 * Handles slider changes for two screens, chosen by a type code. Type 0 shows the movie stitch
 * slider's value, truncated to an int, in the activity's value label. Any other type treats the
 * value as a fraction: it shows it as a 0 to 100 percentage in a convert screen's preview label
 * and stores the same number as the default quality.
 */
package app.stitch;

import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.imgconvert.ConvertConfigActivity;

import java.util.Arrays;
import java.util.Locale;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SliderChangeListener implements Slider.OnChangeListener {
   public final int type;
   public final BaseActivity activityRef;

   public SliderChangeListener(BaseActivity activityRef, int type) {
      this.type = type;
      this.activityRef = activityRef;
   }

   @Override
   public final void onValueChange(Slider slider, float value, boolean fromUser) {
      BaseActivity activityRef = this.activityRef;
      // Starts at 0, so a negative raw value leaves the quality at 0.
      int positive = 0;
      int type = this.type;
      switch (type) {
         case 0:
            {
               MovieStitch2Activity activity = (MovieStitch2Activity) activityRef;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
               Object label = activity.sliderValueLabel.getValue();
               Intrinsics.checkNotNullExpressionValue(label, "getValue(...)");
               ((TextView) label).setText(String.valueOf((int) value));
               return;
            }
         default:
            {
               ConvertConfigActivity activity = (ConvertConfigActivity) activityRef;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               Intrinsics.checkNotNullParameter(slider, "slider");
               int maxValue = 100;
               // The value is scaled and truncated: 0.853 gives 85, 1.2 gives 120 and -0.1 gives
               // -10.
               int rawValue = (int) (100 * value);
               int nonNegative;
               if (rawValue < 0) {
                  nonNegative = 0;
               } else {
                  nonNegative = rawValue;
               }
               // Clamped into 0..100, so 120 shows as 100 and -10 as 0; for 85 the label reads ":
               // 85%".
               int clamped = nonNegative > 100 ? 100 : nonNegative;
               String text = String.format(
                     Locale.ENGLISH,
                     "%d%%",
                     Arrays.copyOf(new Object[]{Integer.valueOf(clamped)}, 1)
               );
               Object label = activity.previewView.getValue();
               Intrinsics.checkNotNullExpressionValue(label, "getValue(...)");
               ((TextView) label).setText(String.format(": %s", Arrays.copyOf(new Object[]{text}, 1)));
               // The quality repeats the same clamp on rawValue, so it always equals the
               // percentage shown.
               if (rawValue >= 0) {
                  positive = rawValue;
               }
               int finalValue = positive <= 100 ? positive : maxValue;
               activity.defaultParams.quality = finalValue;
               return;
            }
      }
   }
}
