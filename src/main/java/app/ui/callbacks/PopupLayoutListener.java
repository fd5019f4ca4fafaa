package app.ui.callbacks;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.media.images.features.colorpicker.PickColorActivity;

import tasks.ActionRunnable;

/**
 * Handles layout callbacks chosen by kind. Target must be the type that kind casts to, or the
 * cast throws ClassCastException. Kind 0 removes itself and runs once. (Kinds 1-4 were copies of
 * library popup handlers that nothing built; they are gone.)
 */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public PopupLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                PickColorActivity pickColorActivity = (PickColorActivity) target;
                // Removed before measuring, so centering runs at most once even if the sizes below
                // are not usable yet.
                pickColorActivity.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Margins that centre the target in the container. For example, a container 1080
                // wide and a target 200 wide give 540 - 100 = 440.
                int width = (pickColorActivity.container.getWidth() / 2) - (pickColorActivity.targetView.getWidth() / 2);
                int height = (pickColorActivity.container.getHeight() / 2) - (pickColorActivity.targetView.getHeight() / 2);
                // If either margin is zero or negative (target at least as large as the container,
                // or sizes still 0), nothing is moved and no delayed task is posted.
                if (width > 0 && height > 0) {
                    View view = pickColorActivity.targetView;
                    if (view != null) {
                        // Assumes the target sits in a FrameLayout; other parameter types throw
                        // ClassCastException.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.leftMargin = width;
                        layoutParams.topMargin = height;
                        pickColorActivity.targetView.setLayoutParams(layoutParams);
                    }
                    pickColorActivity.targetView.postDelayed(new ActionRunnable(2, this), 500L);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
