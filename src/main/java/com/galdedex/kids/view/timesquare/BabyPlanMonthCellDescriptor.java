/*
 * Holds calendar cell state for planning: at construction it records whether the date lies beyond
 * the presale window counted from today, and its hint shows task text only while the cell is
 * selected.
 */
package com.galdedex.kids.view.timesquare;

import com.galdedex.kids.util.CommonTools;

import java.util.Date;

/**
 * Contains state information about a given cell to be displayed in a calendar.
 */
class BabyPlanMonthCellDescriptor extends MonthCellDescriptor {

    private final boolean isGrab;
    private boolean isStudent = false;

    private boolean isResignDateMode = false;

    BabyPlanMonthCellDescriptor(Date date, boolean currentMonth, boolean selectable,
                                boolean today, boolean selected, int value, RangeState rangeState, boolean isResignDateMode) {
        super(date, currentMonth, selectable, today, selected, value, rangeState);
        this.isResignDateMode = isResignDateMode;
        int NUM_PLAN_PRESALE_DAYS =  CommonTools.getPresaleDaysByStartDate(new Date());
        // A day counts as grab only if it is selectable and its distance from now exceeds the
        // presale days minus one; with 3 presale days, a date 3 days away qualifies and one 2 days
        // away does not. isSelectable is inherited and set by the super call above.
        isGrab = CommonTools.getDaysBetween(new Date(), date) > NUM_PLAN_PRESALE_DAYS-1 && isSelectable;
        isStudent = false;
        resetHint();
        resetday();
        resetRest();
    }

    public boolean isResignDateMode() {
        return isResignDateMode;
    }

    public void setResignDateMode(boolean resignDateMode) {
        isResignDateMode = resignDateMode;
    }

    public boolean isGrab() {
        return isGrab;
    }

    public boolean isStudent() {
        return isStudent;
    }


    @Override
    public void resetHint() {
        if(isSelected)
        {
            hintText = "任务";
        }
        else
        {
            hintText = "";
        }
    }

    public void resetHint(String hint) {
        hintText = hint;
    }

}
