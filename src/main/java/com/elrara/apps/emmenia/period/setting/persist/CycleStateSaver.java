package com.elrara.apps.emmenia.period.setting.persist;

import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.setting.UserStateInfo;

/**
 * 用户状态保存类，负责保存周期开始日期及状态
 */
public class CycleStateSaver {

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
