/*
 * Represents one period as a start date, an end date, a duration and a cycle length. Duration and
 * end are kept consistent: changing one recalculates the other from the start. Ovulation is set 14
 * days before the start, and the fertile window runs from 5 days before ovulation to 4 days after
 * it. PeriodManager uses these predicates to classify calendar days.
 */
package com.elrara.apps.emmenia.period.model;

import com.elrara.libs.common.SolidifySerializable;

public class VPeriod implements SolidifySerializable {
    private static final long serialVersionUID = 1L;

    private VDate _startDate;
    private VDate _endDate;
    private int _duration;
    private int _cyclePeriod;

    /**
     * setStartDate runs while _duration is still 0, so it first sets a placeholder end of start
     * minus one day. setDuration then replaces it, which is why setDuration must come after
     * setStartDate.
     */
    VPeriod(VDate startDate, int duration, int cyclePeriod) {
        setStartDate(startDate);
        setDuration(duration);
        setCyclePeriod(cyclePeriod);
    }

    void setStartDate(VDate startDate) {
        _startDate = startDate;
        // With an end already set, moving the start keeps the end and recalculates duration.
        // Otherwise the end is derived from the current duration.
        if (_endDate != null) {
            // start 和 end 计算出了新的duration
            _duration = VDate.daysBetween(_startDate, _endDate) + 1;
        } else {
            _endDate = new VDate(PeriodDateUtil.addDaysToDate(
                    startDate.getYear(), startDate.getMonth(),
                    startDate.getDay(), _duration - 1));
        }
    }

    void setEndDate(VDate date) {
        _endDate = date;
        // Duration counts both ends. For example, a period from 1 March to 5 March has a duration
        // of 5.
        _duration = VDate.daysBetween(_startDate, _endDate) + 1;
    }

    private void setDuration(int duration) {
        _duration = duration;
        // The end is start + duration - 1. For example, a duration of 5 starting 1 March ends on 5
        // March.
        _endDate = new VDate(PeriodDateUtil.addDaysToDate(_startDate.getYear(),
                _startDate.getMonth(), _startDate.getDay(), _duration - 1));
    }

    void setCyclePeriod(int cyclePeriod) {
        _cyclePeriod = cyclePeriod;
    }

    public int getDuration() {
        return _duration;
    }

    public VDate getStartDate() {
        return _startDate;
    }

    public VDate getEndDate() {
        return _endDate;
    }

    public int getCyclePeriod() {
        return _cyclePeriod;
    }

    // 满足日期-14=排卵期, -5~4=易孕期, 其他日期则不易受孕
    public VDate getPeriodOvulation() {
        // For example, a start of 20 March gives ovulation on 6 March and a fertile window from 1
        // to 10 March.
        VDate date = getStartDate();
        return new VDate(PeriodDateUtil.subtractDaysFromDate(date.getYear(),
                date.getMonth(), date.getDay(), 14));
    }

    public VDate getPeriodPregnantStart() {
        VDate date = getPeriodOvulation();
        return new VDate(PeriodDateUtil.subtractDaysFromDate(date.getYear(),
                date.getMonth(), date.getDay(), 5));
    }

    public VDate getPeriodPregnantEnd() {
        VDate date = getPeriodOvulation();
        return new VDate(PeriodDateUtil.addDaysToDate(date.getYear(),
                date.getMonth(), date.getDay(), 4));
    }

    boolean isOvulation(VDate dateStart) {
        if (dateStart == null) {
            return false;
        }
        VDate date = getPeriodOvulation();
        return date.compare(dateStart) == 0;
    }

    boolean isInPregnant(VDate date) {
        boolean isIn = false;
        if (date != null) {
            VDate begin = getPeriodPregnantStart();
            VDate end = getPeriodPregnantEnd();
            if (date.compare(begin) >= 0 && date.compare(end) <= 0) {
                isIn = true;
            }
        }
        return isIn;
    }

    boolean isInPeriod(VDate date) {
        // Both ends are inclusive. A null date returns false.
        return date != null && date.compare(getStartDate()) >= 0
                && date.compare(getEndDate()) <= 0;
    }

}
