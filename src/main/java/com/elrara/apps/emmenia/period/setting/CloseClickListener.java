/*
 * Title bar back handler that finishes the activity directly, without the save step that
 * saveAndExit performs.
 */
package com.elrara.apps.emmenia.period.setting;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final UserStateSettingActivity activity;

    CloseClickListener(UserStateSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
