/*
 * Zero-argument function that returns one of three views of the preview activity, chosen by
 * variant: 0 gives the long image view, 1 the crop save button, and any other value the stitch
 * save button.
 */
package app.movie;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.button.MaterialButton;
import com.media.images.R;
import com.media.images.features.stitch.LongImagePreviewActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreviewViewProvider extends Lambda implements Function0 {
    public final int variant;
    public final LongImagePreviewActivity activity;

    public PreviewViewProvider(LongImagePreviewActivity previewActivity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = previewActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Each call looks the view up again; before the activity's content is set,
                // findViewById returns null, and so does this call.
                return (SubsamplingScaleImageView) this.activity.findViewById(R.id.iv_long_image);
            case 1:
                return (MaterialButton) this.activity.findViewById(R.id.btn_crop_save);
            default:
                return (MaterialButton) this.activity.findViewById(R.id.btn_stitch_save);
        }
    }
}
