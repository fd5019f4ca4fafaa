/*
 * Pager that takes no swipe gestures: it never intercepts, and it consumes its own touches without
 * passing them to ViewPager, so children still receive touches but a drag never turns the page.
 */
package com.media.images.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoHorizontalViewPager extends ViewPager {
    public NoHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
