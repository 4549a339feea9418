/*
 * Lists the shapes a day can take; WeekCalendar holds Circle in mDayShape.
 */
package com.galdedex.kids.view;

enum DayShape {
	None,
	Circle,
	Rectangle;
}
