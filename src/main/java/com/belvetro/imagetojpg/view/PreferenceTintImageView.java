/*
 * An image view that enforces the maximum width and height from the PreferenceImageView attributes
 * during measuring, even when the parent leaves a dimension unconstrained. The constructor reads
 * both limits. The setters store them in fields and also pass them to the base class. onMeasure
 * reads them back through the getters, turns each limit into an AT_MOST spec, then delegates to
 * the base measurement.
 */
package com.belvetro.imagetojpg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.preference.R;

public class PreferenceTintImageView extends AppCompatImageView {
    /**
     * Integer.MAX_VALUE means no limit, and onMeasure skips the clamp for that value.
     */
    public int maxWidth;
    public int maxHeight;

    public PreferenceTintImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.maxWidth = Integer.MAX_VALUE;
        this.maxHeight = Integer.MAX_VALUE;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PreferenceImageView, 0, 0);
        // A missing attribute yields Integer.MAX_VALUE, so that dimension stays unlimited.
        setMaxWidth(obtainStyledAttributes.getDimensionPixelSize(R.styleable.PreferenceImageView_maxWidth, Integer.MAX_VALUE));
        setMaxHeight(obtainStyledAttributes.getDimensionPixelSize(R.styleable.PreferenceImageView_maxHeight, Integer.MAX_VALUE));
        // This returns the TypedArray to its pool; it must not be read afterwards.
        obtainStyledAttributes.recycle();
    }

    @Override
    public int getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    public int getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthLimit;
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // Integer.MIN_VALUE is the AT_MOST mode and 0 is UNSPECIFIED, while EXACTLY specs pass
        // through unchanged. Under AT_MOST the limit applies only when it is tighter than the
        // offered size; under UNSPECIFIED it always applies. Example: AT_MOST 500 with maxWidth
        // 300 becomes AT_MOST 300, while AT_MOST 200 stays as it is.
        if ((widthMode == Integer.MIN_VALUE || widthMode == 0) && (widthLimit = getMaxWidth()) != Integer.MAX_VALUE && (widthLimit < View.MeasureSpec.getSize(widthMeasureSpec) || widthMode == 0)) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthLimit, Integer.MIN_VALUE);
        }
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == Integer.MIN_VALUE || heightMode == 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int heightLimit = getMaxHeight();
            // Height follows the same rule; for example, UNSPECIFIED with maxHeight 120 becomes
            // AT_MOST 120.
            if (heightLimit != Integer.MAX_VALUE && (heightLimit < size || heightMode == 0)) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightLimit, Integer.MIN_VALUE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        // The field is needed because getMaxHeight is overridden to read it, and onMeasure depends
        // on that getter.
        this.maxHeight = maxHeight;
        super.setMaxHeight(maxHeight);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        super.setMaxWidth(maxWidth);
    }
}
