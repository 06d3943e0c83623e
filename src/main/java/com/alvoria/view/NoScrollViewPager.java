/*
 * Lets a ViewPager's swipe paging be switched off at run time. While noScroll is set, both touch
 * hooks answer false without calling ViewPager, so swipes neither move the page nor are consumed.
 */
package com.alvoria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off, leaving the tabs to change pages. */
public class NoScrollViewPager extends ViewPager {

    /**
     * This is false by default, so swiping works until setNoScroll(true) is called.
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !noScroll && super.onTouchEvent(event);
    }
}
