/*
 * Adapts the period store's RecordCallback for an end-date change to an ActionCallback. Success
 * logs and forwards. An error logs the code, lets the controller show the matching dialog or
 * toast, and then reports failure.
 */
package com.elrara.apps.emmenia.period.calendar;

import com.elrara.apps.emmenia.period.model.RecordCallback;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.vanchu.libs.common.util.Logger;

class SetEndDateCallback implements RecordCallback{

    final PeriodCalendarController controller;
    final ActionCallback callback;

    SetEndDateCallback(PeriodCalendarController controller, ActionCallback callback){
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(VPeriod record) {
        Logger.log(PeriodCalendarController.TAG, "setEnddate succ");
        this.callback.onSuccess();
    }

    @Override
    public void onError(int result) {
        Logger.log(PeriodCalendarController.TAG, "setEnddate fail:" + result);
        this.controller.handleSetDateFailure(result);
        this.callback.onFailure();
    }

}
