/*
 * Saves the pregnancy state. When the settings pass isType2Complete, the due date is converted to
 * a VDate and passed to PeriodManager as the expected birthday. The state is switched only if that
 * call returns true.
 */
package com.elrara.apps.emmenia.period.setting.persist;

import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.setting.UserStateInfo;

/**
 * 怀孕状态保存类，负责保存预产期及状态
 */
public class PregnancyStateSaver {

    public void save(UserStateInfo setting) {
        saveIfValid(setting);
    }

    private void saveIfValid(UserStateInfo setting) {
        if (UserStateInfo.isType2Complete(setting)) {
            VDate in = PeriodDateUtil.dateFromMillis(setting.getDueDate());
            // 仅在开始日期设置成功时更新状态
            if (PeriodManager.getInstance().setExpectedBirthday(in)) {
                PeriodManager.getInstance().setState(setting.getState());
            }
        }
    }
}
