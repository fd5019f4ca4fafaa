/*
 * Touch listener with two behaviors, picked by the variant code. Variant 0 drags the upper image
 * of the edge-alignment screen up and down, keeps the drag position in the activity's scale and
 * touchY fields, and consumes every event. Any other value passes finger releases to a
 * DoubleTapDetector and returns false, so the view still handles the touch.
 */
package app.movie;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.media.images.features.stitch.ImageEdgeAlignmentActivity;

import kotlin.jvm.internal.Intrinsics;
import gesture.DoubleTapDetector;

public final class TouchHandler implements View.OnTouchListener {
    public final int variant;

    public final Object target;

    public TouchHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.variant) {
            case 0:
                ImageEdgeAlignmentActivity imageEdgeAlignmentActivity = (ImageEdgeAlignmentActivity) this.target;
                Intrinsics.checkNotNullParameter(imageEdgeAlignmentActivity, "this$0");
                int action = motionEvent.getAction();
                // DOWN only records the starting Y; each MOVE is measured from the previous event,
                // so the offsets add up step by step.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                    // Drag offset as a fraction of the view height, kept within [0.1, 1]
                    float delta = (motionEvent.getY() - imageEdgeAlignmentActivity.touchY) / imageEdgeAlignmentActivity.upperImageView.getHeight();
                    float current = imageEdgeAlignmentActivity.scale;
                    float newScale = delta + current;
                    if (newScale < 0.1f) {
                        newScale = 0.1f;
                    } else if (newScale > 1.0f) {
                        newScale = 1.0f;
                    }
                    imageEdgeAlignmentActivity.scale = newScale;
                    Matrix matrix = new Matrix();
                    imageEdgeAlignmentActivity.upperImageView.setScaleType(ImageView.ScaleType.MATRIX);
                    // A scale of 1 leaves the image in place, while a scale of 0.1 on a 1000 px
                    // view shifts it up by 900 px. The scale type is set first so that the matrix
                    // takes effect.
                    matrix.setTranslate(0.0f, (imageEdgeAlignmentActivity.scale - 1.0f) * ((float) imageEdgeAlignmentActivity.upperImageView.getHeight()));
                    imageEdgeAlignmentActivity.upperImageView.setImageMatrix(matrix);
                }
                imageEdgeAlignmentActivity.touchY = motionEvent.getY();
                break;
            default:
                DoubleTapDetector detector = (DoubleTapDetector) this.target;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - detector.lastTapTime;
                    // A release more than 300 ms after the previous one starts a new tap sequence
                    if (elapsed < 0 || elapsed > 300) {
                        detector.tapPending = false;
                    }
                    // onTap runs with tapPending still true only when the previous release came
                    // within 300 ms.
                    detector.onTap();
                    detector.tapPending = true;
                    detector.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
        return true;
    }
}
