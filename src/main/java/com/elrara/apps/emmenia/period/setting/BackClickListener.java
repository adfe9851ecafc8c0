/*
 * Click handler on the status view that saves the chosen state and leaves through saveAndExit.
 */
package com.elrara.apps.emmenia.period.setting;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final UserStateSettingActivity activity;

    BackClickListener(UserStateSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.saveAndExit();
    }
    
}
