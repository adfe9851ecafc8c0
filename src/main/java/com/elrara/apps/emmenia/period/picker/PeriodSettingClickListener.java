/*
 * Sends clicks from the period setting popup's cancel button to dismiss and from its confirm
 * button to confirm, which reports the wheel values; clicks from any other view are ignored.
 */
package com.elrara.apps.emmenia.period.picker;

import android.view.View;

import com.elrara.apps.emmenia.R;

class PeriodSettingClickListener implements View.OnClickListener {
    final PeriodSettingPopup owner;

    PeriodSettingClickListener(PeriodSettingPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_period_setting_cancel:
                owner.dismiss();
                break;
            case R.id.btn_period_setting_confirm:
                owner.confirm();
                break;
            default:
                break;
        }
    }
}
