/*
 * Only defines Listener, which receives the MonthCellDescriptor of a tapped cell; the class itself
 * has no state.
 */
package com.galdedex.kids.view.timesquare;

/**
 * Holder of the click callback that calendar rows hand their tapped cell to.
 */
public class MonthView {

    public interface Listener {
        void handleClick(MonthCellDescriptor cell);
    }
}
