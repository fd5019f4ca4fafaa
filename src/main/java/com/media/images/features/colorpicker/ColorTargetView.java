/*
 * Draggable crosshair view that marks a point on the picture and draws itself in a color that
 * contrasts with the color sampled there. It does not move itself: on each drag step it computes a
 * new left/top and hands them to the move listener, which is expected to reposition it. Whoever
 * owns the view then calls setColor with the sampled color, which stores it and redraws. Drawing
 * derives a cross, a translucent inner ring and a solid outer ring from the view's width and
 * height plus three dp-based stroke widths.
 */
package com.media.images.features.colorpicker;

import app.ui.callbacks.OnColorTargetMoveListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import utils.AppUtils;

import androidx.core.graphics.ColorUtils;

// 可拖动的取色准星，显示当前选中的颜色
public class ColorTargetView extends View {

    public ColorTargetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 判断圆圈颜色
        int circleColor = getDrawColor();

        paint.setColor(circleColor);
        paint.setStrokeWidth(crossStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Strokes are centered on their path, so each end is inset by half the outer stroke plus
        // the inner stroke; with outer 8px and inner 4px, a 100px view draws its line from 8 to
        // 92.
        float lx = outerStrokeWidth / 2f + innerStrokeWidth;
        float ly = height / 2f;
        float rx = width - lx;
        float ry = ly;

        // draw cross
        canvas.drawLine(lx, ly, rx, ry, paint);

        float cx = width / 2f;
        float tx = cx;
        float ty = outerStrokeWidth / 2f + innerStrokeWidth;
        float bx = tx;
        float by = height - ty;

        // draw cross
        canvas.drawLine(tx, ty, bx, by, paint);

        // Half the inner stroke is subtracted so the translucent ring's outer edge touches the
        // view edge; for width 100 and inner 4, the radius is 48 and the ring covers 46 to 50.
        float radius = width / 2f - innerStrokeWidth / 2f;

        // draw inner translucent stroke
        paint.setColor(ColorUtils.setAlphaComponent(circleColor, 80));
        paint.setStrokeWidth(innerStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawCircle(tx, ly, radius, paint);

        // This radius puts the solid ring just inside the translucent one; with outer 8, the
        // radius is 50 - 4 - 4 = 42 and the stroke covers 38 to 46.
        radius = width / 2f - innerStrokeWidth - outerStrokeWidth / 2f;

        // draw solid ring
        paint.setColor(circleColor);
        paint.setStrokeWidth(outerStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawCircle(tx, ly, radius, paint);
    }

    private int getDrawColor() {
        // Dark sampled colors (luminance under 0.5) get a white marker, and light ones get gray,
        // so the crosshair stays visible over the color it sits on.
        return ColorUtils.calculateLuminance(targetColor) < 0.5 ? Color.WHITE : Color.GRAY;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves between events,
                // which would shift coordinates local to it.
                int dx = (int) event.getRawX() - lastTouchX;
                int dy = (int) event.getRawY() - lastTouchY;

                int left = getLeft() + dx;
                int top = getTop() + dy;

                if (null != moveListener) {
                    moveListener.onMove(ColorTargetView.this, left, top);
                }

                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchX = lastTouchY = 0;
                break;

        }

        // Returning true for every event, including DOWN, keeps the MOVE events of the gesture
        // coming to this view.
        return true;
    }

    public void setOnColorTargetMoveListener(OnColorTargetMoveListener listener) {
        this.moveListener = listener;
    }

    public void setColor(int color) {
        this.targetColor = color;
        invalidate();
    }

    public int targetColor = Color.GRAY;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These initializers run after the super constructor, so getContext() is already set when they
     * are evaluated.
     */
    public final int outerStrokeWidth = AppUtils.dpToPx(getContext(), 8);
    public final int innerStrokeWidth = AppUtils.dpToPx(getContext(), 4);
    public final int crossStrokeWidth = AppUtils.dpToPx(getContext(), 0.5f);

    public int lastTouchX;
    public int lastTouchY;

    public OnColorTargetMoveListener moveListener;
}
