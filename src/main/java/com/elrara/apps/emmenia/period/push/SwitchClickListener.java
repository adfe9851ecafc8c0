/*
 * Saves a reminder switch when its toggle is clicked. It chooses the preference by view id and
 * reads the new checked state from the matching toggle field on the settings activity. Other ids
 * are ignored.
 */
package com.elrara.apps.emmenia.period.push;

import android.view.View;

import com.elrara.apps.emmenia.R;

class SwitchClickListener implements View.OnClickListener{

    final PeriodPushSettingsActivity activity;
    
    SwitchClickListener(PeriodPushSettingsActivity am){
        activity = am;
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.period_push_alarm_settings:
			PeriodPushPrefs.setPeriodAlarmEnabled(activity, activity.periodAlarmToggle.isChecked());
			break;
		case R.id.period_prepare_push_alarm_settings:
			PeriodPushPrefs.setPrepareAlarmEnabled(activity, activity.prepareAlarmToggle.isChecked());
			break;
		case R.id.period_contraception_push_alarm_settings:
			PeriodPushPrefs.setAvoidPregnancyAlarmEnabled(activity, activity.avoidPregnancyToggle.isChecked());
			break;
		}
    }
}
