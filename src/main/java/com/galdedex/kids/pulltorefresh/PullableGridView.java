/*
 * Answers the pull checks for a grid from its scroll state. It compares the first and last visible
 * adapter positions with the item count, then checks that the edge child lies inside the view's
 * bounds.
 */
package com.galdedex.kids.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView content of a PullToRefreshLayout: pullable down when its first row is fully shown, up
 * when its last row is; an empty grid is pullable both ways.
 */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        // getChildAt takes an index among attached children, so index 0 is the first visible item.
        // A top at or below 0 means it is not scrolled partly off the top.
        return getFirstVisiblePosition() == 0 && getChildAt(0) != null
                && getChildAt(0).getTop() >= 0;
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        // Turns the last visible adapter position into a child index. For example, first 8 and
        // last 11 give child 3.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getMeasuredHeight();
    }
}
