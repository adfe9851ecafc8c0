/*
 * Saves the baby-state settings into the PeriodManager singleton, choosing one of two paths by
 * isStateThreeEnabled. When that flag is set, saveDay writes period length, cycle length, baby
 * birthday and state directly. Otherwise saveRange adds a period running from the last period
 * start to the birth date, and PeriodSaveCallback changes the state only if that add succeeds.
 */
package com.elrara.apps.emmenia.period.setting.persist;

import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.setting.UserStateInfo;

/**
 * 宝宝状态保存类，负责保存设置信息
 */
public class BabyStateSaver {

    public void save(UserStateInfo setting) {
        if (PeriodManager.getInstance().isStateThreeEnabled()) {
            saveDay(setting);
        } else {
            saveRange(setting);
        }
    }

    private void saveRange(UserStateInfo setting) {
        if (UserStateInfo.isType3Complete(setting)) {
            VDate pdEnd = PeriodDateUtil.dateFromMillis(setting.getBirthDate());
            VDate pdStart = PeriodDateUtil.dateFromMillis(setting.getLastPeriodTime());
            PeriodManager manager = PeriodManager.getInstance();
            manager.addPeriodWithEnd(pdStart, pdEnd, setting.getPeriodDays(), setting.getCycleDays(), new PeriodSaveCallback(setting));
        }
    }

    private void saveDay(UserStateInfo setting) {
        // All three values must be positive. A zero birth date, period length or cycle length
        // skips the whole save, including the state.
        if (setting.getPeriodDays() > 0 && setting.getCycleDays() > 0 && setting.getBirthDate() > 0) {
            VDate pdEnd = PeriodDateUtil.dateFromMillis(setting.getBirthDate());

            PeriodManager manager = PeriodManager.getInstance();
            manager.setDuration(setting.getPeriodDays());
            manager.setCycleLength(setting.getCycleDays());
            manager.setBabyBirthday(pdEnd);
            manager.setState(setting.getState());
        }
    }
}
