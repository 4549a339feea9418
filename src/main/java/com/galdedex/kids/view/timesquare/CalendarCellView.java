/*
 * A single day cell built from the day-number text, a hint line and a rest marker. It mirrors each
 * calendar flag onto both itself and its inner day text, so that both restyle through custom
 * drawable states. The flag setters store the value, refresh this view's state, copy the value to
 * the day text and refresh that too. setDayHint reads price, special-price, grab, selectable and
 * resign mode, so those must be set before it is called. The child views are looked up in
 * onFinishInflate, so the inflated layout must have run before any setter.
 */
package com.galdedex.kids.view.timesquare;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdedex.kids.R;

/**
 * One day's cell in a {@link MonthView}.
 */
public class CalendarCellView extends RelativeLayout {
    /**
     * These custom attributes are merged in onCreateDrawableState; the three range arrays are
     * mutually exclusive.
     */
    private static final int[] STATE_SELECTABLE = { R.attr.state_selectable };
    private static final int[] STATE_CURRENT_MONTH = { R.attr.state_current_month };
    private static final int[] STATE_TODAY = { R.attr.state_today };
    private static final int[] STATE_RANGE_FIRST = { R.attr.state_range_first };
    private static final int[] STATE_RANGE_MIDDLE = { R.attr.state_range_middle };
    private static final int[] STATE_RANGE_LAST = { R.attr.state_range_last };
    private static final int[] STATE_GRAB = {R.attr.state_grab};

    private static final int[] STATE_RESIGNDATEMODE = {R.attr.state_resigndatemode};



    private CalendarCellDayText text_day;
    private TextView text_hint;
    private View image_rest;

    private boolean isSelectable = false;
    private boolean isCurrentMonth = false;
    private boolean isToday = false;
    private boolean isGrab = false;

    private boolean isResignDateMode = false;

    /**
     * Only the getter and setter touch this value; nothing in this class reads it for drawing.
     */
    private int ticketType = 0;
    private MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;
    private Float price = 0F;
    private Boolean ifSpecialPrice = false;
    /**
     * Null until setRest is called.
     */
    private Boolean isRest;

    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    public void setGrab(boolean grab) {
        isGrab = grab;
        // Refreshes only the day text's drawable state; this view picks up its own grab state at
        // its next refresh.
        text_day.setGrab(grab);
        text_day.refreshDrawableState();
    }

    public void setStudent(boolean student) {
        refreshDrawableState();
        text_day.setStudent(student);
        text_day.refreshDrawableState();
    }

    public void setResignDateMode(boolean resignDateMode) {
        isResignDateMode = resignDateMode;
        refreshDrawableState();
        text_day.setResignDateMode(resignDateMode);
        text_day.refreshDrawableState();

    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        text_day = (CalendarCellDayText) findViewById(R.id.text_day);
        text_hint = (TextView) findViewById(R.id.text_hint);
        image_rest = findViewById(R.id.image_rest);
    }

    public void setSelectable(boolean isSelectable) {
        this.isSelectable = isSelectable;
        refreshDrawableState();
        text_day.setSelectable(isSelectable);
        text_day.refreshDrawableState();
    }

    public void setCurrentMonth(boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
        refreshDrawableState();
        text_day.setCurrentMonth(isCurrentMonth);
        text_day.refreshDrawableState();
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
        refreshDrawableState();
        text_day.setToday(isToday);
        text_day.refreshDrawableState();
    }

    public void setDayText(CharSequence text) {
        if(text != null){
            // Labels of three or more characters get 10dip text so they fit the cell, while a
            // two-digit day keeps 15dip. Null text leaves the current text and size unchanged.
            if(text.length() >= 3){
                text_day.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);//设置暴走日的字体大小
            }else
                text_day.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            text_day.setText(text);
        }
    }

    public void setDayHint(CharSequence text, boolean isSelected)
    {
        // Colour precedence: selected cells are white. Selectable cells default to light gray,
        // turn pink for a positive special price, or else turn green for a grab day outside resign
        // mode. Unselectable cells are white.
        if(isSelected)
        {
            text_hint.setTextColor(Color.WHITE);
        }
        else if(isSelectable)
        {
            text_hint.setTextColor(Color.LTGRAY);
            // Both ifSpecialPrice and price are unboxed here, so neither may be null; with the
            // defaults false and 0 this tint does not apply.
            if(ifSpecialPrice && price > 0)
                text_hint.setTextColor(0xffffaaaa);
            else if(isGrab && !isResignDateMode)
            {
                text_hint.setTextColor(0xff007a12);
            }
        }
        else
        {
            text_hint.setTextColor(Color.WHITE);
        }
        text_hint.setText(text);
    }

    public void setRangeState(MonthCellDescriptor.RangeState rangeState) {
        this.rangeState = rangeState;
        refreshDrawableState();
    }

    @Override protected int[] onCreateDrawableState(int extraSpace) {
        // Six extra slots: one each for selectable, current month, today, grab and resign mode,
        // plus one for whichever range state applies, since the range branches are exclusive.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 6);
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
            mergeDrawableStates(drawableState,STATE_GRAB);
        }
        if(isResignDateMode)
        {
            mergeDrawableStates(drawableState, STATE_RESIGNDATEMODE);
        }
        if (rangeState == MonthCellDescriptor.RangeState.FIRST) {
            mergeDrawableStates(drawableState, STATE_RANGE_FIRST);
        } else if (rangeState == MonthCellDescriptor.RangeState.MIDDLE) {
            mergeDrawableStates(drawableState, STATE_RANGE_MIDDLE);
        } else if (rangeState == MonthCellDescriptor.RangeState.LAST) {
            mergeDrawableStates(drawableState, STATE_RANGE_LAST);
        }
        return drawableState;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public Boolean getIfSpecialPrice() {
        return ifSpecialPrice;
    }

    public void setIfSpecialPrice(Boolean ifSpecialPrice) {
        this.ifSpecialPrice = ifSpecialPrice;
    }

    public Boolean isRest() {
        return isRest;
    }

    public void setRest(Boolean rest) {
        isRest = rest;
        // INVISIBLE keeps the marker's space in the layout, so the cell content does not shift.
        // rest is unboxed, so null is not accepted.
        if(rest)
            image_rest.setVisibility(VISIBLE);
        else
            image_rest.setVisibility(INVISIBLE);
    }
}
