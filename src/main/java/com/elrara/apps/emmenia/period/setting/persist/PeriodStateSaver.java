/*
 * Saves the period-tracking settings into the PeriodManager singleton. When isRecordingEnabled is
 * true, only period length, cycle length and state are written, with no start date. Otherwise the
 * last period date is added as a period, and CycleSaveCallback sets the state once that add
 * reports success.
 */
package com.elrara.apps.emmenia.period.setting.persist;

import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.setting.UserStateInfo;

/**
 * 用户状态保存类，负责保存设置信息
 */
public class PeriodStateSaver {

    public void save(UserStateInfo setting) {
        if (PeriodManager.getInstance().isRecordingEnabled()) {
            saveWithoutDate(setting);
        } else {
            saveWithDate(setting);
        }
    }

    private void saveWithDate(UserStateInfo setting) {
        if (UserStateInfo.isType01Complete(setting)) {

            VDate pdStart = PeriodDateUtil.dateFromMillis(setting.getLastPeriodTime());
            PeriodManager manager = PeriodManager.getInstance();
            manager.addPeriod(pdStart, setting.getPeriodDays(), setting.getCycleDays(), new CycleSaveCallback(setting));

        }
    }

    private void saveWithoutDate(UserStateInfo setting) {
        // Both lengths must be positive; if either is zero or negative, nothing is saved, not even
        // the state.
        if (setting.getPeriodDays() > 0 && setting.getCycleDays() > 0) {
            PeriodManager manager = PeriodManager.getInstance();
            manager.setDuration(setting.getPeriodDays());
            manager.setCycleLength(setting.getCycleDays());
            manager.setState(setting.getState());
        }
    }
}
