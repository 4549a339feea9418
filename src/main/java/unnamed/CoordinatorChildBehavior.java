/*
 * Abstract base of per-child hooks, each taking a CoordinatorLayout parent and a child view. The
 * hooks cover touch interception and handling, scrim color and opacity, dependencies on sibling
 * views, measure and layout, nested scroll and fling, and saved state. Every hook has a default
 * that does nothing, so a subclass overrides only what it needs. Boolean hooks default to false,
 * the scrim to black at zero opacity, and saved state to View.BaseSavedState.EMPTY_STATE.
 * blocksScrim is the only default that calls another hook.
 */
package unnamed;

import android.graphics.Color;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.view.MotionEvent;
import android.view.View;

public abstract class CoordinatorChildBehavior<V extends View> {
    public boolean interceptTouch(CoordinatorLayout parent,V child, MotionEvent ev) {
        return false;
    }

    public boolean handleTouch(CoordinatorLayout parent,V child, MotionEvent ev) {
        return false;
    }

    public int scrimColor(CoordinatorLayout parent,V child) {
        return Color.BLACK;
    }

    public float scrimOpacity(CoordinatorLayout parent,V child) {
        return 0f;
    }

    /**
     * Derived from scrimOpacity, so a subclass that returns 0.4f there also blocks the scrim
     * without overriding this method; at the default 0f it is false.
     */
    public boolean blocksScrim(CoordinatorLayout parent,V child) {
        return scrimOpacity(parent, child) > 0f;
    }

    public boolean dependsOnView(CoordinatorLayout parent, V child, View dependency) {
        return false;
    }

    public boolean dependentChanged(CoordinatorLayout parent, V child, View dependency) {
        return false;
    }

    public void dependentRemoved(CoordinatorLayout parent,V child, View dependency) {
    }

    public boolean measureChild(CoordinatorLayout parent, V child,
                                int parentWidthMeasureSpec, int widthUsed,
                                int parentHeightMeasureSpec, int heightUsed) {
        return false;
    }

    public boolean layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        return false;
    }

    public boolean startNestedScroll(CoordinatorLayout parent, V child,
                                     View directTargetChild, View target, int nestedScrollAxes) {
        return false;
    }

    public void stopNestedScroll(CoordinatorLayout parent, V child,
                                 View directTargetChild, View target, int nestedStopType) {
    }

    public void nestedScroll(CoordinatorLayout parent, V child,
                             View target, int dxConsumed, int dyConsumed,
                             int dxUnconsumed, int dyUnconsumed) {
    }

    public void nestedPreScroll(CoordinatorLayout parent, V child,
                                View target, int dx, int dy, int[] consumed) {
    }

    public boolean nestedFling(CoordinatorLayout parent, V child,
                               View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    public boolean nestedPreFling(CoordinatorLayout parent, V child,
                                  View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * EMPTY_STATE is a shared non-null Parcelable that carries no data, so callers get an object
     * rather than null when nothing is saved.
     */
    public Parcelable saveState(CoordinatorLayout parent,V child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public void restoreState(CoordinatorLayout parent,V child, Parcelable state) {
    }

}
