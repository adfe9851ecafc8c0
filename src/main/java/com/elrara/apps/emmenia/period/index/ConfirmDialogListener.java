package com.elrara.apps.emmenia.period.index;

import com.elrara.apps.emmenia.common.widget.DialogCallback;

/**
 * Callback for the dialog shown when the pregnancy state has ended.
 * <p>
 * {@link #onConfirm()} opens the user state setting page via
 * {@link PeriodIndexActivity#openUserStateSetting()}; the other
 * action does nothing.
 * </p>
 */
class ConfirmDialogListener implements DialogCallback {
    final PeriodIndexActivity activity;

    ConfirmDialogListener(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConfirm() {
        // This dialog is only shown while the user state is 2 and the expected birthday has
        // passed.
        activity.openUserStateSetting();
        return false;
    }

    /**
     * Dismissing the dialog leaves the user state unchanged.
     */
    @Override
    public void onCancel() {

    }
}
