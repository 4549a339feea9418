/*
 * A week row that sizes and places its day cells itself. It lays out seven equal columns with a
 * fixed gap between and around them, and cells are taller than wide except in the header row. Each
 * child forwards clicks to the month listener together with its MonthCellDescriptor tag.
 */
package com.galdedex.kids.view.timesquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdedex.kids.util.Tools;

/**
 * Renders a weeks worth of cells to be displayed within a calendar.
 */
public class CalendarRowView extends LinearLayout implements View.OnClickListener {

    private int cellSize;
    private boolean isHeaderRow;
    private MonthView.Listener listener;

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    private int ticketType = 0;

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload in ViewGroup ends in this method, so each cell added to the row
        // becomes clickable through it.
        child.setOnClickListener(this);
        super.addView(child, index, params);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Eight gaps frame seven cells. For example, a 720px row with a 4px gap gives (720 - 32) /
        // 7 = 98px per cell, and a body cell height of 98 * 1.5 + 4 = 151px.
        int cols = 8;
        int cellPadding = Tools.getPixelByDip(getContext(),2);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        cellSize = (widthSize - cellPadding * cols) / 7;
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        int cellHeightSpec;
        if (isHeaderRow) {
            // leave the height as wrap_content
            cellHeightSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.AT_MOST);
        } else {
            // make the height one and a half times the width, plus the padding
            cellHeightSpec = MeasureSpec.makeMeasureSpec((int)(cellSize * 1.5+cellPadding), MeasureSpec.EXACTLY);
        }
        int maxCellHeight = 0;
        int cellCount = getChildCount();
        for (int x = 0; x < cellCount; x++) {
            View cell = getChildAt(x);
            cell.measure(cellWidthSpec, cellHeightSpec);
            if (cell.getMeasuredHeight() > maxCellHeight) {
                maxCellHeight = cell.getMeasuredHeight();
            }
        }
        // Row height is the tallest measured child plus the vertical padding.
        setMeasuredDimension(getPaddingLeft()+widthSize+getPaddingRight(), maxCellHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rowHeight = b - t;
        int cellPadding = Tools.getPixelByDip(getContext(),2);
        int cellHeight = rowHeight - getPaddingBottom();
        int cellTop = getPaddingTop() + cellPadding;
        int cellCount = getChildCount();
        for (int x = 0; x < cellCount; x++) {
            // cellSize comes from the preceding onMeasure; with 98px cells and 4px gaps, cell 0
            // spans 4 to 102 and cell 1 spans 106 to 204.
            int cellLeft = x * cellSize + (x + 1) * cellPadding;
            int cellRight = cellLeft + cellSize;
            getChildAt(x).layout(cellLeft, cellTop, cellRight, cellHeight);
        }
    }

    public void setIsHeaderRow(boolean isHeaderRow) {
        this.isHeaderRow = isHeaderRow;
    }

    @Override public void onClick(View v) {
        if (listener != null) {
            // Each child's tag is cast to MonthCellDescriptor, so every cell must be tagged with
            // one; with no listener set, clicks are ignored.
            listener.handleClick((MonthCellDescriptor) v.getTag());
        }
    }

    public void setListener(MonthView.Listener listener) {
        this.listener = listener;
    }
}
