/*
 * Keeps a sheet's top padding and a window setting in step with the sheet's position on every
 * slide, expand and state change. The constructor works out lightBackground once from the sheet's
 * tint or background color, and leaves it null when no color is found. setWindow records the
 * window and its J() value; without a window, only the padding is adjusted.
 */
package ui.sheet;

import N.J0_2;
import N.P0_2;
import N.P_2;
import N.c0_2;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

import q2.h_2;

public final class BottomSheetInsetsCallback extends SheetCallback {

    public final J0_2 insets;
    public final Boolean lightBackground;
    public Window window;
    public boolean lightStatusBar;

    /**
     * The tint comes from the behavior's i field when that is set, and otherwise from P_2.g; if
     * both give nothing, the background drawable's default color is tried.
     */
    public BottomSheetInsetsCallback(FrameLayout frameLayout, J0_2 insets) {
        this.insets = insets;
        h_2 background = BottomSheetBehavior.C(frameLayout).i;
        ColorStateList backgroundTint;
        if (background != null) {
            backgroundTint = background.a.c;
        } else {
            WeakHashMap viewCache = c0_2.a;
            backgroundTint = P_2.g(frameLayout);
        }
        int defaultColor;
        if (backgroundTint != null) {
            defaultColor = backgroundTint.getDefaultColor();
        } else {
            ColorStateList backgroundColors = com.bumptech.glide.e_2.v(frameLayout.getBackground());
            Integer color;
            if (backgroundColors != null) {
                color = backgroundColors.getDefaultColor();
            } else {
                color = null;
            }
            if (color == null) {
                this.lightBackground = null;
                return;
            }
            defaultColor = color;
        }
        this.lightBackground = com.bumptech.glide.c_2.L(defaultColor);
    }

    @Override
    public final void onSlide(View view) {
        applyInsets(view);
    }

    @Override
    public final void onExpanded(View view) {
        applyInsets(view);
    }

    @Override
    public final void onStateChanged(int i, View view) {
        applyInsets(view);
    }

    public final void applyInsets(View view) {
        boolean light;
        int top = view.getTop();
        J0_2 insets = this.insets;
        // Sheet reaches under the status bar: pad it and match the icon tone to the sheet
        if (top < insets.d()) {
            Window window = this.window;
            if (window != null) {
                Boolean bool = this.lightBackground;
                if (bool == null) {
                    light = this.lightStatusBar;
                } else {
                    light = bool.booleanValue();
                }
                new P0_2(window, window.getDecorView()).a.Y(light);
            }
            view.setPadding(view.getPaddingLeft(), insets.d() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            Window window = this.window;
            if (window != null) {
                boolean original = this.lightStatusBar;
                new P0_2(window, window.getDecorView()).a.Y(original);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public final void setWindow(Window window) {
        // Passing the same window again does not re-read J(), so the value captured first stays
        // the one that is restored; a null window keeps the old value.
        if (window != this.window) {
            this.window = window;
            if (window != null) {
                this.lightStatusBar = new P0_2(window, window.getDecorView()).a.J();
            }
        }
    }
}
