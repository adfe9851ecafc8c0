/*
 * Base for the setting states. It holds the activity, the panel, one date picker and one period
 * picker shared by all picker flows. Subclasses set rows and state codes in initState and choose
 * the first picker in scheduleRefresh. Each show method attaches a new listener, whose result
 * either advances to the next picker or retries the same one after 300 ms. showDeleteConfirm and
 * clearDueDate handle leaving pregnancy with a due date set.
 */
package com.elrara.apps.emmenia.period.setting.state;

import android.app.Activity;

import com.elrara.apps.emmenia.common.CalendarUtils;
import com.elrara.apps.emmenia.common.widget.ConfirmDialog;
import com.elrara.apps.emmenia.period.model.PeriodDateChecks;
import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.picker.DatePickerPopup;
import com.elrara.apps.emmenia.period.picker.PeriodSettingPopup;
import com.elrara.apps.emmenia.period.setting.UserStatePanel;
import com.vanchu.libs.common.ui.ToastUtil;

import java.util.Date;

/**
 * 用户设置流程各状态的基类
 */
public abstract class SettingState {

    protected Activity activity;
    protected UserStatePanel host;

	/**
	 * One DatePickerPopup serves the last-period, due-date and birth-date pickers. Each show
	 * method resets the title, year range and listener before showing, so those calls must stay
	 * ahead of show.
	 */
	protected DatePickerPopup lastPeriodPicker;
	protected PeriodSettingPopup cyclePicker;

    public SettingState(Activity activity, UserStatePanel host) {
        this.activity = activity;
        this.host = host;
        this.lastPeriodPicker = new DatePickerPopup(activity);
        this.cyclePicker = new PeriodSettingPopup(activity);
    }
    
    public abstract void initState(boolean isNeedRefresh);
    public abstract void scheduleRefresh();

    public abstract void onLastPeriodClick();
    public abstract void onCycleClick();
    public abstract void onDueDateClick();
    public abstract void onBirthDateClick();

    /**
     * A view of 0 picks the record wording and any other value the history wording. Confirm and
     * cancel both go to SettingSwitchListener, and both paths schedule the refresh.
     */
    protected void showDeleteConfirm(final int view) {
		String text2 = view == 0 ? "记经期":"备孕";
		String description = "蜜切换到"+text2+"状态，要删除孕期信息吗？";
		ConfirmDialog confirmDialog = new ConfirmDialog(activity, description, "删除孕期", "取消",  new SettingSwitchListener(this));
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

	/**
	 * Sets the due date to 0, the value the show and init checks treat as unset, restores the
	 * placeholder text and clears the expected birthday in PeriodManager.
	 */
	final void clearDueDate() {
        host.getState().setDueDate(0L);
        host.getCycleStartText().setText("预产期是哪一天呢");
		PeriodManager.getInstance().clearExpectedBirthday();
	}
    
    protected void showLastPeriodPicker() {
    	lastPeriodPicker.setTitle("最近一次月经");
    	lastPeriodPicker.setYearRange(1900, 2099);
        lastPeriodPicker.setOnDateSelectListener(new LastPeriodDateListener(this));
        // A stored time above 0 is reused; otherwise the picker opens 15 days before now.
        if (host.getState().getLastPeriodTime() > 0){
        	lastPeriodPicker.show(new Date(host.getState().getLastPeriodTime()));
        }else{
            long lastPeriodDate = PeriodDateUtil.subtractDaysMillis(new Date().getTime(), 15);
        	lastPeriodPicker.show(new Date(lastPeriodDate));
        }
    }

    /**
     * Defaults to a 5-day period and a 28-day cycle unless both stored values are positive. For
     * example, a stored period of 6 with a cycle of 0 still shows 5 and 28.
     */
    protected void showPeriodLengthPicker() {
    	cyclePicker.setTitle("设置经期、周期");
        cyclePicker.setOnValuesListener(new PeriodLengthListener(this));
        if (host.getState().getPeriodDays() > 0 && host.getState().getCycleDays() > 0){
        	cyclePicker.showWithValues(host.getState().getPeriodDays(), host.getState().getCycleDays());
        }else{
        	cyclePicker.showWithValues(5, 28);
        }
    }
    
    protected void showDueDatePicker() {
    	lastPeriodPicker.setTitle("预产期");
    	// Past years are excluded. With no due date stored, the picker starts 265 days ahead of
    	// now.
    	lastPeriodPicker.setYearRange(CalendarUtils.getCurrentYear(), 2099);
        lastPeriodPicker.setOnDateSelectListener(new DueDateListener(this));
        if (host.getState().getDueDate() > 0){
        	lastPeriodPicker.show(new Date(host.getState().getDueDate()));
        }else{
            long dueDate = PeriodDateUtil.addDaysMillis(new Date().getTime(), 265);
        	lastPeriodPicker.show(new Date(dueDate));
        }
    }

    protected void showLastPeriodRecordPicker(){
    	lastPeriodPicker.setTitle("最近一次月经");
    	lastPeriodPicker.setYearRange(1900, 2099);
        // Same as showLastPeriodPicker, except this listener leads on to the cycle-length picker
        // instead of the period-length picker.
        lastPeriodPicker.setOnDateSelectListener(new LastPeriodRecordDateListener(this));
        if (host.getState().getLastPeriodTime() > 0){
        	lastPeriodPicker.show(new Date(host.getState().getLastPeriodTime()));
        }else{
            long lastPeriodDate = PeriodDateUtil.subtractDaysMillis(new Date().getTime(), 15);
        	lastPeriodPicker.show(new Date(lastPeriodDate));
        }
    }

    protected void showCycleLengthPicker() {
    	cyclePicker.setTitle("设置经期、周期");
        // Same defaults as showPeriodLengthPicker, but CycleLengthListener continues to the
        // birth-date picker after valid values.
        cyclePicker.setOnValuesListener(new CycleLengthListener(this));
        if (host.getState().getCycleDays() > 0 && host.getState().getPeriodDays() > 0){
        	cyclePicker.showWithValues(host.getState().getPeriodDays(), host.getState().getCycleDays());
        }else{
        	cyclePicker.showWithValues(5, 28);
        }
    }
    
    protected void showBirthDatePicker() {
    	lastPeriodPicker.setTitle("宝宝出生日");
    	// Future years are excluded. With no birth date stored, the picker starts at today.
    	lastPeriodPicker.setYearRange(1900, CalendarUtils.getCurrentYear());
        lastPeriodPicker.setOnDateSelectListener(new BirthDateListener(this));
        if (host.getState().getBirthDate() > 0){
        	lastPeriodPicker.show(new Date(host.getState().getBirthDate()));
        }else{
        	lastPeriodPicker.show(new Date());
        }
    }

    // 18: 预产期在过去；19: 预产期太远
    boolean isValidDueDate(Date date) {
        // Any status other than 18 or 19 is accepted. Rejections show their toast here, so
        // DueDateListener only has to reopen the picker.
        int dateRangeStatus = PeriodDateChecks.getDateRangeStatus(new VDate(date));
        if (dateRangeStatus == 18) {
            ToastUtil.show(activity, "不支持输入过去的预产期哦");
            return false;
        }
        if (dateRangeStatus == 19) {
            ToastUtil.show(activity, "预产期太长啦，请选择正确的日期哦");
            return false;
        }
        return true;
    }
}
