/*
 * Draws a gray mask over the page outside the band between shotTop and shotBottom, painting it
 * after the WebView's own content in onDraw. The setters only store values and do not trigger a
 * redraw.
 */
package com.media.images.features.stitch.web;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.media.images.R;

import logging.AppLog;

// 带遮罩的WebView
public final class StitchWebView extends WebView {
    /**
     * A value of 0 means that edge is unset, and no mask is drawn for it.
     */
    public int shotTop;
    public int shotBottom;
    public final Paint maskPaint = new Paint();

    public StitchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(ContextCompat.getColor(context, R.color.gray_500));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        // Example: top 300, bottom 1200 and a scroll range of 5000 mask 0 to 300 and 1200 to 5000,
        // leaving 300 to 1200 clear.
        if (shotBottom > 0 && shotBottom > shotTop) {
            canvas.drawRect(
                    (float) 0,
                    (float) shotBottom,
                    (float) getWidth(),
                    (float) getTotalHeight(),
                    maskPaint
            );

            AppLog.debug("shotBottom: " + shotBottom + ", measuredHeight: " + getTotalHeight() + " ");
        }

        if (shotTop > 0) {
            canvas.drawRect(
                    (float) 0,
                    (float) 0,
                    (float) getWidth(),
                    (float) shotTop,
                    maskPaint
            );
        }
    }

    /**
     * Uses the vertical scroll range, so the bottom mask reaches the end of the whole page rather
     * than stopping at the visible height.
     */
    public final int getTotalHeight() {
        // Total scrollable content height of the page
        return computeVerticalScrollRange();
    }

    public final int getShotTop() {
        return shotTop;
    }

    public final void setShotTop(final int value) {
        shotTop = value;
    }

    public final int getShotBottom() {
        return shotBottom;
    }

    public final void setShotBottom(final int value) {
        shotBottom = value;
    }
}
