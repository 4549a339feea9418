/*
 * Gates all touch handling of ViewPager behind one flag: when it is false, neither intercepted nor
 * direct touch events are handled by the pager, so child views keep their touches and a swipe
 * never moves the page.
 */
package com.galdedex.kids.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (setSwipeEnabled(false)); the pages stay reachable
 * through setCurrentItem.
 */
public class MyViewPager extends ViewPager {
    private boolean swipeEnabled = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so when swiping is off ViewPager's own intercept logic is not run at
        // all.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
