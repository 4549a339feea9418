package com.galdedex.kids.view;

import android.graphics.RectF;

import java.util.Calendar;

/**
 * One day shown by WeekCalendar: its date, where its circle is drawn, and its marks.
 */
public class MonthDayEvent {
	public Calendar Cal;
	public int CurrentDayOfMonth;
	// circle centre and radius, and the square the day is drawn and hit-tested in
	public float CX;
	public float CY;
	public float Radius;
	public RectF eventRectF;
	public boolean Selected;
	public boolean hasTask;
	public boolean isGrayDate;
	// position in the visible week, set when the day is tapped
	public int weekindex;
}
