/*
 * Holds calendar cell state for a fare calendar. The constructor turns a positive price into a
 * currency hint, or shows origin-date text when that flag is set, and the resetHint override
 * reapplies those rules when state changes.
 */
package com.galdedex.kids.view.timesquare;

import com.galdedex.kids.util.Tools;

import java.util.Date;

/**
 * Contains state information about a given cell to be displayed in a calendar.
 */
class AirMonthCellDescriptor extends MonthCellDescriptor{
    /**
     * Defaults to -1, meaning no price; the hint logic treats any value at or below zero as
     * unpriced.
     */
    private Float price = -1f;//特惠日历专用标志变量
    private Boolean ifSpeicalPrice;//是否是特价
    private boolean bDrawOriginDateText = false;

    AirMonthCellDescriptor(Date date, boolean currentMonth, boolean selectable,
                           boolean today, boolean selected, int value, RangeState rangeState, Float price,Boolean ifSpeicalPrice, boolean bDrawOriginDate) {
        super(date, currentMonth, selectable, today, selected, value, rangeState);
        this.price = price;
        this.ifSpeicalPrice = ifSpeicalPrice;
        bDrawOriginDateText = bDrawOriginDate;
        // The price hint appears only on priced, selectable days of the displayed month; a price
        // of 0, or a day from an adjacent month, gets an empty hint.
        if(price > 0 && currentMonth && selectable){
            resetHint("¥" + Tools.shortenRMB(price));
        }
        else{
            resetHint("");
        }

        if(bDrawOriginDateText) //绘制原日期提示
        {
            hintText = "原日期";
        }

        resetday();
        resetRest();
    }

    @Override
    public void resetHint()
    {
        if(bDrawOriginDateText)
        {
            resetHint("原日期");
        }
        else if(price <= 0)
        {
            resetHint("");
        }
    }

    public void resetHint(String hint)
    {
        hintText = hint;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Boolean getIfSpeicalPrice() {
        return ifSpeicalPrice;
    }

    public void setIfSpeicalPrice(Boolean ifSpeicalPrice) {
        this.ifSpeicalPrice = ifSpeicalPrice;
    }
}
