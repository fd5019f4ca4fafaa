/*
 * Reacts to layout changes of a view according to kind. Kind 1 refits an overlay drawable to its
 * host's anchor view while that anchor is visible. Any kind above 1 stores the changed view's
 * screen x and the window's visible display frame in a position tracker.
 */
package ui.listeners;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

import overlay.OverlayDrawable;
import popup.PositionTracker;
import widget.OverlayHost;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                                     int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                ((BottomAppBar.Behavior) target).getClass();
                throw null;
            case 1:
                OverlayHost target = (OverlayHost)this.target;
                // Hidden or gone anchors are skipped, and the overlay keeps its old bounds.
                if (target.anchorView.getVisibility() == View.VISIBLE) {
                    OverlayDrawable overlayDrawable = target.overlay;
                    if (overlayDrawable != null) {
                        Rect bounds = new Rect();
                        View anchor = target.anchorView;
                        // getDrawingRect gives the anchor's visible area in its own coordinates,
                        // offset by its scroll.
                        anchor.getDrawingRect(bounds);
                        overlayDrawable.setBounds(bounds);
                        overlayDrawable.updateAnchor(anchor, null);
                    }
                }
                break;
            default:
                PositionTracker target2 = (PositionTracker)this.target;
                target2.getClass();
                int[] loc = new int[2];
                // Only the x coordinate is kept; the y from getLocationOnScreen is not used.
                view.getLocationOnScreen(loc);
                target2.anchorScreenX = loc[0];
                // Writes into the tracker's existing Rect, so visibleFrame must not be null.
                view.getWindowVisibleDisplayFrame(target2.visibleFrame);
                break;
        }
    }
}
