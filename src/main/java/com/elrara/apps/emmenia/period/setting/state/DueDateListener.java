/*
 * Applies a due date chosen in the picker. If the owner's isValidDueDate accepts it, the date goes
 * to the cycle-start text and is stored in milliseconds. Otherwise the due-date picker reopens
 * after 300 ms, following the toast that isValidDueDate has already shown.
 */
package com.elrara.apps.emmenia.period.setting.state;

import android.os.Handler;

import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.picker.DateSelectListener;

import java.util.Date;

class DueDateListener implements DateSelectListener {
    final SettingState owner;

    DueDateListener(SettingState owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date) {
        if(this.owner.isValidDueDate(date)) {
            this.owner.host.getCycleStartText().setText(PeriodDateUtil.formatDate(date));
            this.owner.host.getState().setDueDate(date.getTime());
        } else {
            (new Handler()).postDelayed(new DueDateRetryRunnable(this), 300L);
        }

    }
}
