/*
 * Tints a color with an overlay whose strength grows with elevation, but only when the flag read
 * at construction is on and the color matches the stored surface color. All settings are read once
 * in the constructor from the given context, and compositeOverlay then uses them, keeping the
 * caller's alpha.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.c_2;

import colors.ColorUtils;
import themes.AppUtils;

public final class ElevationOverlayProvider {
    /**
     * Rounds to 5, the alpha given to the background color layered on top.
     */
    public static final int ELEVATION_ALPHA = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int overlayColor;
    public final int backgroundColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayProvider(Context context) {
        this.enabled = AppUtils.resolveBoolean(context, 2130969027, false);
        this.overlayColor = c_2.z(context, 2130969026, 0);
        this.backgroundColor = c_2.z(context, 2130969025, 0);
        this.surfaceColor = c_2.z(context, 2130968874, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int compositeOverlay(float elevation, int color) {
        if (!this.enabled) return color;
        // The input's alpha is forced to 255 before the comparison, so any color that then differs
        // from surfaceColor is returned unchanged.
        if (ColorUtils.setAlpha(color, 255) != this.surfaceColor) return color;
        float opacity = 0.0f;
        // Overlay opacity grows logarithmically with the elevation measured in density units.
        if (!(this.density <= 0.0f) && !(elevation <= 0.0f)) {
            // Example: an elevation equal to density gives log1p(1) ≈ 0.693, so (4.5 × 0.693 + 2)
            // / 100 ≈ 0.051. A zero elevation or zero density leaves opacity at 0, and the result
            // is capped at 1.0.
            opacity = Math.min((4.5f * ((float)Math.log1p(elevation / this.density)) + 2.0f) / 100.0f, 1.0f);
        }
        int alpha = Color.alpha(color);
        int withOverlay = c_2.O(ColorUtils.setAlpha(color, 255), opacity, this.overlayColor);
        // The background layer is added only when some overlay was applied and a nonzero
        // background color was read.
        if (opacity > 0.0f && this.backgroundColor != 0) {
            withOverlay = ColorUtils.compositeColors(ColorUtils.setAlpha(this.backgroundColor, ELEVATION_ALPHA), withOverlay);
        }
        // Puts back the caller's original alpha, since the blend ran on an opaque copy.
        return ColorUtils.setAlpha(withOverlay, alpha);
    }
}
