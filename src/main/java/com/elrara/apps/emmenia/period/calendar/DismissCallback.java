/*
 * Dialog callback the controller attaches to its one-button error dialogs: confirm only returns
 * false and cancel does nothing.
 */
package com.elrara.apps.emmenia.period.calendar;

class DismissCallback implements com.elrara.apps.emmenia.common.widget.DialogCallback{

    final PeriodCalendarController controller;

    DismissCallback(PeriodCalendarController controller){
        this.controller = controller;
    }

    @Override
    public boolean onConfirm() {
        return false;
    }

    @Override
    public void onCancel() {

    }
}
