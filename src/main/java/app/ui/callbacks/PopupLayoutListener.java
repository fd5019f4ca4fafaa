package app.ui.callbacks;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.media.images.features.colorpicker.PickColorActivity;

import java.util.ArrayList;
import java.util.Iterator;

import menu.AnchoredPopup;
import menu.ListPopup;
import menu.PopupItem;

import tasks.PostedTask;

import widget.PopupPanel;
import widget.SpinnerView;

/**
 * Handles five unrelated layout callbacks chosen by kind. Target must be the type that kind casts
 * to, or the cast throws ClassCastException. Kinds 0 and 3 remove themselves and run once; the
 * others stay registered and run on every layout pass.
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
                    pickColorActivity.targetView.postDelayed(new PostedTask(2, this), 500L);
                    return;
                }
                return;
            case 1:
                ListPopup listPopup = (ListPopup) target;
                if (listPopup.isShowing()) {
                    ArrayList arrayList = listPopup.showingItems;
                    // Only the first item's modal flag is checked; an empty list or a modal first
                    // item leaves every window untouched.
                    if (arrayList.size() <= 0 || ((PopupItem) arrayList.get(0)).window.modal) {
                        return;
                    }
                    View listAnchor = listPopup.anchorView;
                    // A missing or hidden anchor closes the whole popup instead of repositioning
                    // it.
                    if (listAnchor == null || !listAnchor.isShown()) {
                        listPopup.dismiss();
                        return;
                    } else {
                        Iterator iterator = arrayList.iterator();
                        while (iterator.hasNext()) {
                            ((PopupItem) iterator.next()).window.show();
                        }
                        return;
                    }
                }
                return;
            case 2:
                AnchoredPopup anchoredPopup = (AnchoredPopup) target;
                if (anchoredPopup.isShowing() && !anchoredPopup.window.modal) {
                    View popupAnchor = anchoredPopup.anchorView;
                    if (popupAnchor == null || !popupAnchor.isShown()) {
                        anchoredPopup.dismiss();
                        return;
                    } else {
                        anchoredPopup.window.show();
                        return;
                    }
                }
                return;
            case 3:
                SpinnerView spinnerView = (SpinnerView) target;
                if (!spinnerView.getInternalPopup().isShowing()) {
                    int textDirection = spinnerView.getTextDirection();
                    int textAlignment = spinnerView.getTextAlignment();
                    spinnerView.popup.show(textDirection, textAlignment);
                }
                ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            default:
                PopupPanel popupPanel = (PopupPanel) target;
                View panelAnchor = popupPanel.anchorView;
                // The panel is shown only while its anchor is attached and at least partly visible
                // on screen. getGlobalVisibleRect also fills visibleRect before the width update
                // reads it.
                if (panelAnchor.isAttachedToWindow()) {
                    if (panelAnchor.getGlobalVisibleRect(popupPanel.visibleRect)) {
                        popupPanel.updateContentWidth();
                        popupPanel.show();
                        return;
                    }
                }
                popupPanel.dismiss();
                return;
        }
    }
}
