/*
 * Answers the delete-due-date dialog. Confirming clears the due date first; then both confirm and
 * cancel call the state's scheduleRefresh, so its picker sequence starts either way.
 */
package com.elrara.apps.emmenia.period.setting.state;

import com.elrara.apps.emmenia.common.widget.DialogCallback;

class SettingSwitchListener implements DialogCallback {
    final SettingState owner;

    SettingSwitchListener(SettingState owner) {
        this.owner = owner;
    }

    @Override
    public boolean onConfirm() {
        this.owner.clearDueDate();
        this.owner.scheduleRefresh();
        return false;
    }

    @Override
    public void onCancel() {
        this.owner.scheduleRefresh();
    }
}
