/*
 * Reports a grid cell position; the controller uses it to report today's cell.
 */
package com.elrara.apps.emmenia.period.calendar;

public interface PositionListener {
	abstract void onPositionChanged(int position);
}
