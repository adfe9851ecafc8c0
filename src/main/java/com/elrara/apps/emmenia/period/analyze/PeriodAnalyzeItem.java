/*
 * Immutable row of the period analysis: a start date string, the cycle length and the period
 * length in days, all set once by the constructor.
 */
package com.elrara.apps.emmenia.period.analyze;

/**
 * 经期分析的一行：开始日期、周期天数、经期天数
 */
public class PeriodAnalyzeItem {
    private final String date;
    private final int cyclePeriod;
    private final int duration;

    public PeriodAnalyzeItem(String date, int cyclePeriod, int duration) {
        this.date = date;
        this.cyclePeriod = cyclePeriod;
        this.duration = duration;
    }

    public String getDate() {
        return date;
    }

    public int getCyclePeriod() {
        return cyclePeriod;
    }

    public int getDuration() {
        return duration;
    }
}
