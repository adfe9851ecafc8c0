/*
 * Click listener that closes the push settings screen it was built with, used for the title bar's
 * back action.
 */
package com.elrara.apps.emmenia.period.push;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final PeriodPushSettingsActivity activity;

    BackClickListener(PeriodPushSettingsActivity am) {
        this.activity = am;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
