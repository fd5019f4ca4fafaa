/*
 * Looks up one view of WebStitchActivity by index each time invoke() runs, so the lookup can wait
 * until the layout is inflated. Each cast checks the view's type at lookup, so a layout whose id
 * holds a different widget throws ClassCastException here.
 */
package webstitch;

import com.google.android.material.button.MaterialButton;
import com.media.images.R;
import com.media.images.features.stitch.web.StitchWebView;
import com.media.images.features.stitch.web.WebStitchActivity;
import com.media.images.widget.MaterialBottomButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy lookup of WebStitchActivity's views: 0 the mark-bottom button, 1 the save button, 2 the
 * mark-top button, anything else the web view.
 */
public final class WebStitchViewBinder extends Lambda implements Function0 {
    public final WebStitchActivity activity;
    public final int index;

    public WebStitchViewBinder(WebStitchActivity activity, int index) {
        super(0);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return (MaterialButton) activity.findViewById(R.id.btnShotBottom);
            case 1:
                return (MaterialBottomButton) activity.findViewById(R.id.btnShotSave);
            case 2:
                return (MaterialButton) activity.findViewById(R.id.btnShotTop);
            // Every index other than 0, 1 or 2 returns the web view.
            default:
                return (StitchWebView) activity.findViewById(R.id.stitchWebView);
        }
    }
}
