/*
 * Receives the date chosen in the birth-date picker. When the date is today or earlier, it writes
 * the date to the end-date text and stores it in the panel state. A future date shows a toast and
 * reopens the same picker after 300 ms through BirthDateRetryRunnable.
 */
package com.elrara.apps.emmenia.period.setting.state;

import android.os.Handler;

import com.elrara.apps.emmenia.period.model.PeriodDateChecks;
import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.picker.DateSelectListener;
import com.vanchu.libs.common.ui.ToastUtil;

import java.util.Date;

class BirthDateListener implements DateSelectListener {
    final SettingState owner;

    BirthDateListener(SettingState owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date) {
        if(PeriodDateChecks.isOnOrBeforeToday(date)) {
            this.owner.host.getEndDateText().setText(PeriodDateUtil.formatDate(date));
            // Stored as epoch milliseconds from Date.getTime().
            this.owner.host.getState().setBirthDate(date.getTime());
        } else {
            ToastUtil.show(this.owner.activity, "不能选择未来日期哦~");
            (new Handler()).postDelayed(new BirthDateRetryRunnable(this), 300L);
        }

    }
}
