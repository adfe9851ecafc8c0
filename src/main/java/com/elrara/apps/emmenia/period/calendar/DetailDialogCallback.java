package com.elrara.apps.emmenia.period.calendar;

class DetailDialogCallback implements com.elrara.apps.emmenia.common.widget.DialogCallback{
    final PeriodDetailActivity activity;
    DetailDialogCallback(PeriodDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldCancel() {
        return false;
    }

    @Override
    public void onConfirm() {
    }
}
