/*
 * Day-number text view that exposes calendar flags as custom drawable states, so a state-list
 * drawable or colour can style selectable, current-month, today, grab and resign-mode days. The
 * setters only store a flag, and the caller must call refreshDrawableState afterwards, as
 * CalendarCellView does, before the change reaches onCreateDrawableState.
 */
package com.galdedex.kids.view.timesquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galdedex.kids.R;

/**
 * One day's cell in a {@link MonthView}.
 */
public class CalendarCellDayText extends TextView {
    /**
     * Each array holds one custom attribute and is merged into the drawable state when its flag is
     * true.
     */
    private static final int[] STATE_SELECTABLE = { R.attr.state_selectable };
    private static final int[] STATE_CURRENT_MONTH = { R.attr.state_current_month };
    private static final int[] STATE_TODAY = { R.attr.state_today };

    private static final int[] STATE_GRAB = {R.attr.state_grab};

    private static final int[] STATE_RESIGNDATEMODE = {R.attr.state_resigndatemode};

    private boolean isSelectable = false;
    private boolean isCurrentMonth = false;
    private boolean isToday = false;

    private boolean isGrab = false;

    /**
     * Stored and readable, but not merged into the drawable state.
     */
    private boolean isStudent = false;

    private boolean isResignDateMode = false;

    public CalendarCellDayText(Context context) {
        super(context);
    }

    public CalendarCellDayText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCellDayText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isResignDateMode() {
        return isResignDateMode;
    }

    public void setResignDateMode(boolean resignDateMode) {
        isResignDateMode = resignDateMode;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public boolean isGrab() {
        return isGrab;
    }

    public boolean isStudent() {
        return isStudent;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
    }

    public void setGrab(boolean grab) {
        isGrab = grab;
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    @Override protected int[] onCreateDrawableState(int extraSpace) {
        // The five extra slots match the five flags that can be merged below; each
        // mergeDrawableStates call fills the free slots after the base states, so with every flag
        // true all five are used.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);
        if (isSelectable) {
            mergeDrawableStates(drawableState, STATE_SELECTABLE);
        }
        if (isCurrentMonth) {
            mergeDrawableStates(drawableState, STATE_CURRENT_MONTH);
        }
        if (isToday) {
            mergeDrawableStates(drawableState, STATE_TODAY);
        }
        if (isGrab) {
            mergeDrawableStates(drawableState, STATE_GRAB);
        }
        if(isResignDateMode)
        {
            mergeDrawableStates(drawableState, STATE_RESIGNDATEMODE);
        }
        return drawableState;
    }
}
