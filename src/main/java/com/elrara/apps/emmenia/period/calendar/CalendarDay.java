/*
 * Holds the display state for one calendar grid cell: the number shown, whether it belongs to the
 * displayed month, period start and end flags, selection, today, symptom and flag markers, and an
 * integer cell type that the controller assigns.
 */
package com.elrara.apps.emmenia.period.calendar;

public class CalendarDay {
    private boolean isPeriodStart;
    private boolean isPeriodEnd;

    private boolean isSelected;

    private boolean isInMonth;
    private boolean hasSymptoms = false;
    private boolean isToday = false;
    private boolean isFlagged = false;

    /**
     * Starts at -1; PeriodCalendarController overwrites it while building a month grid.
     */
    private int cellType = -1;
    private int dayOfMonth;

    /**
     * A day of -1 marks a cell outside the month. isInMonth is fixed here and does not follow
     * later setDayOfMonth calls.
     */
    public CalendarDay(int day) {
        this.dayOfMonth = day;
        if (day == -1) {
            isInMonth = false;
        } else {
            isInMonth = true;
        }
    }

    public boolean isPeriodStart() {
        return isPeriodStart;
    }

    public void setPeriodStart(boolean periodStart) {
        this.isPeriodStart = periodStart;
    }

    public boolean isPeriodEnd() {
        return isPeriodEnd;
    }

    public void setPeriodEnd(boolean periodEnd) {
        this.isPeriodEnd = periodEnd;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isInMonth() {
        return isInMonth;
    }

    public void setHasSymptoms(boolean hasSymptoms){
        this.hasSymptoms = hasSymptoms;
    }

    public boolean hasSymptoms(){
        return this.hasSymptoms;
    }

    public void setFlagged(boolean isFlagged){
        this.isFlagged = isFlagged;
    }

    public boolean isFlagged(){
        return this.isFlagged;
    }

    public void setToday(boolean value){
        this.isToday = value;
    }

    public boolean isToday(){
        return this.isToday;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int type) {
        this.cellType = type;
    }

    /**
     * Gives padding cells the adjacent month's number, e.g. 31 for a leading cell, while isInMonth
     * stays false.
     */
    public void setDayOfMonth(int dOfMonth){
        this.dayOfMonth = dOfMonth;
    }

}
