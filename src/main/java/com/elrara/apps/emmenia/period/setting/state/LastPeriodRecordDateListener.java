/*
 * Takes the date from the last-period record picker. When isNotInFuture accepts it, the text and
 * state are updated and the cycle-length picker opens after 300 ms via CycleLengthRefreshRunnable,
 * continuing toward the birth-date picker. A future date shows a toast and reopens the record
 * picker after the same delay.
 */
package com.elrara.apps.emmenia.period.setting.state;

import android.os.Handler;

import com.elrara.apps.emmenia.period.model.PeriodDateChecks;
import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.picker.DateSelectListener;
import com.vanchu.libs.common.ui.ToastUtil;

import java.util.Date;

class LastPeriodRecordDateListener implements DateSelectListener {
    final SettingState owner;

    LastPeriodRecordDateListener(SettingState owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date) {
        if(PeriodDateChecks.isNotInFuture(date)) {
            this.owner.host.getLastPeriodText().setText(PeriodDateUtil.formatDate(date));
            // Stored as epoch milliseconds, which showLastPeriodRecordPicker reuses as the start
            // date when the picker reopens.
            this.owner.host.getState().setLastPeriodDate(date.getTime());
            (new Handler()).postDelayed(new CycleLengthRefreshRunnable(this), 300L);
        } else {
            ToastUtil.show(this.owner.activity, "不能选择未来日期哦~");
            (new Handler()).postDelayed(new LastPeriodRecordRetryRunnable(this), 300L);
        }

    }
}
