/*
 * Adapts the period store's RecordCallback to an ActionCallback when a period is added. Success
 * logs and forwards. An error first has the controller show feedback for the result code, then
 * reports failure.
 */
package com.elrara.apps.emmenia.period.calendar;

import com.elrara.apps.emmenia.period.model.RecordCallback;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.vanchu.libs.common.util.Logger;

class AddPeriodCallback implements RecordCallback {
    final PeriodCalendarController controller;
    final ActionCallback callback;

    AddPeriodCallback(PeriodCalendarController controller, ActionCallback callback){
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(VPeriod record) {
        Logger.log(PeriodCalendarController.TAG, "addPeriod succ");
        this.callback.onSuccess();
    }

    @Override
    public void onError(int result) {
        Logger.log(PeriodCalendarController.TAG, "addPeriod onFail");
        // Feedback for the code is shown before the caller's onFailure runs.
        this.controller.handleSetDateFailure(result);
        this.callback.onFailure();
    }
}
