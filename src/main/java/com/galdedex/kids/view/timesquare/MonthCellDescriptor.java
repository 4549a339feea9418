/*
 * Holds a cell's selectable and selected flags, its number value and its display strings. The
 * reset methods put the hint, the day text and the rest mark back to their plain values.
 */
package com.galdedex.kids.view.timesquare;

import java.util.Date;

/**
 * State of one day cell of the calendar; subclasses fill the hint text for their kind of
 * calendar.
 */
class MonthCellDescriptor {

    enum RangeState {
        NONE, FIRST, MIDDLE, LAST
    }

    /**
     * The number that resetday shows as the day text.
     */
    final int value;
    boolean isSelectable;
    boolean isSelected;
    String hintText = "";
    /**
     * null until resetday is called.
     */
    String dayText;
    boolean isRest;

    MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean today,
                        boolean selected, int value, RangeState rangeState) {
        this.isSelectable = selectable;
        this.isSelected = selected;
        this.value = value;
    }

    /** A plain cell shows no hint. */
    public void resetHint() {
        hintText = "";
    }

    /** The day text is the day of the month. */
    public void resetday() {
        // For value 7, the day text is "7".
        dayText = Integer.toString(value);
    }

    /** A day is not marked as a rest day unless a subclass says so. */
    public void resetRest() {
        isRest = false;
    }
}
