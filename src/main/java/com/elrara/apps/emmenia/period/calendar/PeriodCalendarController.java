/*
 * Builds the 42-cell month grids for the period calendar from the period and symptom stores, and
 * passes the screen's edits on to those stores. loadMonth fills each cell's number, today,
 * symptom, flag and start/end state, then assigns cell types for period ranges and padding days.
 * It also caches each page's periods, which deletePeriod reads, so a page must be loaded before
 * deleting from it. Store errors come back through the record callbacks to handleSetDateFailure,
 * which shows a dialog or toast.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.app.Activity;
import android.content.Context;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.common.CalendarUtils;
import com.elrara.apps.emmenia.common.widget.ConfirmDialog;
import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.SymptomStorage;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.elrara.apps.emmenia.period.symptom.Symptom;
import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodCalendarController {

    /**
     * Also used as the log tag by the add, start-date and end-date callbacks.
     */
    static final String TAG = PeriodCalendarController.class.getSimpleName();

    /**
     * Keyed by page number as a string. loadMonth writes an entry only when the month has periods,
     * so an empty month leaves any earlier entry for that page in place.
     */
    private Map<String, List<VPeriod>> periodCache;
    private List<VPeriod> periodList;
    private SymptomStorage symptomRepository;
    private PeriodManager periodRepository;
    private PositionListener listener;
    private Context context;
    /**
     * Set true in the constructor and cleared after the first today cell is reported, so the
     * listener fires at most once per controller.
     */
    private boolean initialScrollPending = false;

    public PeriodCalendarController(Context context, PositionListener listener) {
        this.context = context;
        this.listener = listener;
        initialScrollPending = true;
        this.periodRepository = PeriodManager.getInstance();
        this.periodRepository.ensureReady();
        this.symptomRepository = periodRepository.getSymptomData();
        periodCache = new HashMap<String, List<VPeriod>>();
    }

    /**
     * Always returns 42 cells (six rows of seven). Padding cells before and after the month's days
     * carry adjacent-month numbers and cell type -3.
     */
    public List<CalendarDay> loadMonth(int year, int month, int page) {
        final int days = CalendarUtils.getDaysInMonth(year, month);
        final int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek(year, month);
        // Length of the previous month, used to number the leading padding cells.
        final int daysOfLastMonth = PeriodDateUtil.getDaysInMonth(year, month - 1);
        boolean dataNull = false;
        PeriodManager periodRepository = PeriodManager.getInstance();
        periodRepository.ensureReady();
        periodList = periodRepository.getPeriodsInMonth(year, month);
        // A null list takes the dataNull path: no start/end flags and no range marking, only
        // padding renumbering.
        if (periodList == null) {
            dataNull = true;
            Logger.d(TAG, "get periodList null,year:" + year + ",month:" + month);
        }

        if (!dataNull && periodList.size() > 0) {
            Logger.d(TAG,
                    "startdate:" + periodList.get(0).getStartDate().getDay() + ",duration:"
                            + periodList.get(0).getDuration() + ",cycle:"
                            + periodList.get(0).getCyclePeriod());
            if (periodCache.containsKey(String.valueOf(page))) {
                periodCache.remove(String.valueOf(page));
            }
            periodCache.put(String.valueOf(page), periodList);
        }

        int firstRow = 0;
        List<CalendarDay> list = new ArrayList<CalendarDay>();

        for (int i = 0; i < 7 * 6; i++) {
            
            // Example: with firstDayOfWeek 3, cell 0 gets d 0 (padding) and cell 1 gets day 1; in
            // a 30-day month, cell 30 is the last real day.
            int d = i - (firstDayOfWeek - 2);
            if(d <=0 || d > days)
            {
                d = -1;
                // firstRow ends as the number of leading padding cells, e.g. 1 in the example
                // above; markDayRange uses it to map day numbers to indexes.
                if(i <= 7)
                    firstRow = i + 1;
            }
            
            CalendarDay day = new CalendarDay(d);

            if (d != -1) {
                VDate date = VDate.create(year, month, d);
                // In-month cells start as type -2; when there is period data, markPeriods resets
                // them to -1 before marking.
                day.setCellType(-2);
                day.setHasSymptoms(symptomRepository.hasSymptoms(date));
                day.setFlagged(symptomRepository.isMakeLove(date));
                for (int j = 0; !dataNull && j < periodList.size(); j++) {
                    VPeriod v = periodList.get(j);
                    // Only periods the store reports valid set the start and end flags, and one
                    // day can carry both.
                    if(this.periodRepository.isValid(v) == true && periodList.get(j).getStartDate().compare(VDate.create(year, month, d)) == 0) {
                        day.setPeriodStart(true);
                    }
                    if(this.periodRepository.isValid(v) == true && periodList.get(j).getEndDate().compare(VDate.create(year, month, d)) == 0) {
                        day.setPeriodEnd(true);
                    }
                }
                
            }
            
            // Today is the in-month cell whose year, month and day match the current date; every
            // other cell takes the empty branch.
            if((d == -1 && i > 5) || year != CalendarUtils.getCurrentYear() ||(month != CalendarUtils.getCurrentMonth()) || (d != CalendarUtils.getCurrentDay()))
            {
                
            }
            else
            {
                Logger.d(TAG, "set today");
                day.setToday(true);
                if (initialScrollPending) {
                    listener.onPositionChanged(i);
                    initialScrollPending = false;
                    day.setSelected(true);
                }
            }
            
            list.add(day);
        }

        if (dataNull == true) {

            // Padding numbers: a d above the month's length wraps to 1, 2 and so on. A d of 0 or
            // below counts back from the previous month's length, e.g. 0 becomes 30 after a 30-day
            // month.
            for (int i = 0; i < 7 * 6; i++) {
                int d = i - (firstDayOfWeek - 2);
                if (d > days) {
                    d = d - days;
                    list.get(i).setDayOfMonth(d);
                    list.get(i).setCellType(-3);
                }
                if (d <= 0) {
                    d = d + daysOfLastMonth;
                    list.get(i).setDayOfMonth(d);
                    list.get(i).setCellType(-3);
                }
            }
        } else {
            markPeriods(list, periodList, year, month, firstRow);
            for (int i = 0; i < 7 * 6; i++) {
                int d = i - (firstDayOfWeek - 2);
                if (d > days) {
                    d = d - days;
                    list.get(i).setDayOfMonth(d);
                    list.get(i).setCellType(-3);
                }
                if (d <= 0) {
                    d = d + daysOfLastMonth;
                    list.get(i).setDayOfMonth(d);
                    list.get(i).setCellType(-3);
                }

            }

        }

        return list;
    }

    /**
     * Lighter grid with no period or symptom data, only day numbers and today. Leading padding
     * cells are kept and trailing ones dropped, so with firstDayOfWeek 3 and 30 days the list
     * holds 31 cells.
     */
    public List<CalendarDay> buildMonthGrid(int year, int month){

        final int days = CalendarUtils.getDaysInMonth(year, month);
        final int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek(year, month);
        List<CalendarDay> list = new ArrayList<>();
        for (int i = 0; i < 7 * 6; i++) {

            int d = i - (firstDayOfWeek - 2);
            if(d <=0 || d > days)
            {
                d = -1;
            }

            CalendarDay day = new CalendarDay(d);
            if((d == -1 && i > 5))
            {

            }
            else {
                if (year == CalendarUtils.getCurrentYear() && (month == CalendarUtils.getCurrentMonth()) && (d == CalendarUtils.getCurrentDay())) {
                    day.setToday(true);
                }
                list.add(day);
            }
        }
        return list;
    }

    /**
     * Returns the periods loadMonth cached for the page, or null when that page was never loaded
     * with periods.
     */
    public List<VPeriod> getCachedPeriods(int page) {
        String key = String.valueOf(page);
        if (periodCache.containsKey(key)) {
            return periodCache.get(String.valueOf(page));
        }
        return null;
    }

    public void setPeriodEndDate(VDate date, VPeriod period, ActionCallback callback) {
        // The store reports through SetEndDateCallback, which on error shows feedback here before
        // calling the caller's onFailure.
        periodRepository.recordPeriodEnd(date, period, new SetEndDateCallback(this, callback));
    }


    /**
     * 设置月经开始日期
     */
    public void setPeriodStartDate(VDate startDayVDate, VPeriod period,
                                   ActionCallback callback) {
        Logger.d(TAG, "setPeriodStartDate,date:" + startDayVDate.getDay());
        periodRepository.recordPeriodStart(startDayVDate, period, new SetStartDateCallback(this, callback));
    }

    /**
     * Removes each cached period of the page whose start date equals day; a period starting on
     * another day is kept even if it covers day.
     */
    public void deletePeriod(VDate day, int page) {
        Logger.d(TAG, "deletePeriod,date:" + day);
        periodList = periodCache.get(String.valueOf(page));
        // Nothing happens when the page has no cached periods, so loadMonth must have run for that
        // page with a non-empty result.
        if (periodList == null || (periodList != null && periodList.size() == 0)) {
            Logger.log(TAG, "deletePeriod, periodlist is not null");
            return;
        }
        for (int i = 0; i < periodList.size(); i++) {
            if (periodList.get(i).getStartDate().compare(day) == 0) {
                Logger.d(TAG, "deletePeriod");
                periodRepository.removePeriod(periodList.get(i));
            }
        }
    }

    /**
     * 添加月经
     */
    public void addPeriod(int year, int month, final int day, ActionCallback callback) {
        Logger.d(TAG, "addPeriodStartDate,date:" + day);
        // The result arrives through AddPeriodCallback, which shares the error handling of the
        // start and end setters.
        periodRepository.addPeriodByDate(year, month, day, new AddPeriodCallback(this, callback));
    }

    /**
     * 打开网页
     */
    public void openBrowser(String url, String title) {
        BrowserActivity.start((Activity) context, title, url);
    }

    /**
     * 根据日期，查询对应的症状与避孕
     */
    public List<Symptom> getSymptoms(VDate date) {
        List<Symptom> symptom = symptomRepository.getSymptoms(date);
        if (symptom != null) {
            Logger.d(TAG,
                    "getSymptom:" + date.getDay() + "," + date.getMonth() + "," + date.getYear()
                            + ",size:" + symptom.size());
        }
        return symptom;
    }

    /**
     * 保存对应日期的症状与避孕
     */
    public void saveSymptoms(int year, int month, int day, List<Symptom> list) {
        // The list must not be null, since its size is read for the log.
        Logger.d(TAG, "save symptom, date: " + day + ", symptom list: " + list.size());
        symptomRepository.saveSymptoms(year, month, day, list);
    }

    public void saveSymptomFlag(int year, int month, int date, boolean flag) {
        symptomRepository.saveMakeLove(year, month, date, flag);
    }

    public boolean isMakeLove(int year, int month, int date) {
        return symptomRepository.isMakeLove(year, month, date);
    }

    public void setSymptomMarked(int year, int month, int date, boolean marked) {
        symptomRepository.setHasSymptoms(year, month, date, marked);
    }

    /**
     * Shared error handler for the add, start and end callbacks. Codes 10 to 16 each produce a
     * dialog or a toast, with 11 and 12 sharing one dialog and 10 and 16 sharing another. Any
     * other code shows nothing.
     */
    final void handleSetDateFailure(final int result) {
        Logger.log(TAG, "setEnddate fail:" + result);
        switch (result) {
            case 10:
                showErrorDialog(R.string.period_detail_period_often);
                break;

            case 11:
                showErrorDialog(R.string.period_detail_not_remember);
                break;

            case 12:
                showErrorDialog(R.string.period_detail_not_remember);
                break;

            case 13:
                showErrorDialog(R.string.period_detail_cant_set_end);
                break;

            case 14:
                ToastUtil.show(context, "不能设置未来日期");
                break;

            case 15:
                ToastUtil.show(context, "没有设置默认值");
                break;

            case 16:
                showErrorDialog(R.string.period_detail_period_often);
                break;
            default:
                break;
        }
    }

    /**
     * One-button dialog whose message is the given string resource; its DismissCallback adds no
     * behaviour on confirm or cancel.
     */
    private void showErrorDialog(int resId) {
        ConfirmDialog dialog = new ConfirmDialog(context, context.getResources()
                .getString(resId), "确 定", null, new DismissCallback(this));
        dialog.show();
    }

    /**
     * Resets every cell's type to -1, then marks each period's period, fertile and ovulation
     * ranges in that order. Periods the store does not report valid still get ranges, but
     * markDayRange demotes their period days.
     */
    private void markPeriods(List<CalendarDay> days, List<VPeriod> periods, int year, int month,
                             int firstRow) {

        for (CalendarDay d : days) {
            d.setCellType(-1);
        }

        for (int i = 0; i < periods.size(); i++) {
            VPeriod p = periods.get(i);
            boolean fact = false;
            if(periodRepository.isValid(p) == true)
            {
                fact = true;
            }
            // 标记月经期
            markRange(days, p.getStartDate(), p.getEndDate(), year, month,
                    4, firstRow,fact);
            // 标记孕育期
            markRange(days, p.getPeriodPregnantStart(), p.getPeriodPregnantEnd(), year, month,
                    2, firstRow,fact);
            // 标记排卵日
            markRange(days, p.getPeriodOvulation(), p.getPeriodOvulation(), year, month,
                    3, firstRow,fact);

        }
    }

    /**
     * Clips a range to the month: if only one end is inside, the other end becomes the month's
     * first or last day. If neither end is inside, nothing is marked. Example: January 29 to
     * February 3 marks February 1 to 3 when viewing February.
     */
    private void markRange(List<CalendarDay> days, VDate start, VDate end, int year, int month,
                           int type, int firstRow,boolean recorded) {
        if (isDateInMonth(start, year, month)) {
            if (isDateInMonth(end, year, month)) {
                markDayRange(days, start, end, type, firstRow,recorded);
            } else {
                markDayRange(days, start, lastDayOfMonth(year, month), type, firstRow,recorded);
            }
        } else if (isDateInMonth(end, year, month)) {
            markDayRange(days, firstDayOfMonth(year, month), end, type, firstRow,recorded);
        }
    }

    private void markDayRange(List<CalendarDay> days, VDate start, VDate end, int type,
                              int firstRow,boolean recorded) {
        for (int i = start.getDay(); i <= end.getDay(); i++) {
            // Day 1 maps to index firstRow; with one leading padding cell, day 5 sits at index 5.
            int index = i + firstRow - 1;
            CalendarDay cd = days.get(index);

            // Higher types win: a period day (4) is not overwritten by a fertile (2) or ovulation
            // (3) mark.
            if (cd.getCellType() > type)
                continue;

            cd.setCellType(type);
            // Period days of an unrecorded period are stored as type 1, which a later fertile or
            // ovulation mark can still overwrite.
            if(type == 4 && recorded==false) {
                cd.setCellType(1);
            }
        }
    }

    private VDate firstDayOfMonth(int year, int month) {
        return VDate.create(year, month, 1);
    }

    private VDate lastDayOfMonth(int year, int month) {
        final int days = CalendarUtils.getDaysInMonth(year, month);
        return VDate.create(year, month, days);
    }

    private boolean isDateInMonth(VDate date, int year, int month) {
        return date.getYear() == year && date.getMonth() == month;
    }
}
