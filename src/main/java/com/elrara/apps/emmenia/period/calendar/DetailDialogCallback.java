/*
 * Dialog callback tied to a detail activity: confirm returns false and cancel does nothing.
 */
package com.elrara.apps.emmenia.period.calendar;

class DetailDialogCallback implements com.elrara.apps.emmenia.common.widget.DialogCallback{
    final PeriodDetailActivity activity;
    DetailDialogCallback(PeriodDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onConfirm() {
        return false;
    }

    @Override
    public void onCancel() {
    }
}
