package com.galdedex.kids.view;

/**
 * Told by WeekCalendar which day was tapped.
 */
public interface OnMonthDayClickListener {

	void onMonthDayClick(MonthDayEvent event);
}
