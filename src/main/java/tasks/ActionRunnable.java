package tasks;

import android.app.Activity;

import com.media.images.features.colorpicker.PickColorActivity;
import com.media.images.widget.StitchLinearLayout;

import app.privacy.PrivacyHelper;
import app.ui.callbacks.PopupLayoutListener;

/**
 * A task posted to run later; kind picks what it does with target:
 * 2 samples the first colour once the colour picker's target is placed (target: its
 * PopupLayoutListener), 9 closes the image preview as the back key does, 10 applies the stitch
 * layout's posted layout, 15 shows the privacy consent dialog over the activity.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                PickColorActivity.updateColorFromTarget((PickColorActivity) ((PopupLayoutListener) this.target).target);
                return;
            case 9:
                ((Activity) this.target).onBackPressed();
                return;
            case 10:
                StitchLinearLayout.applyPostedLayout((StitchLinearLayout) this.target);
                return;
            case 15:
                new PrivacyHelper(3, (Activity) this.target).show();
                return;
            default:
                return;
        }
    }
}
