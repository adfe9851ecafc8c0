/*
 * Restyles the activity's status view on each user state change. It uses the first background and
 * text color once the fields required by the selected state are filled, and the second set
 * otherwise.
 */
package com.elrara.apps.emmenia.period.setting;

import com.elrara.apps.emmenia.R;

class StatusViewUpdater implements SettingStateListener {
    final UserStateSettingActivity activity;

    StatusViewUpdater(UserStateSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdated(UserStateInfo state) {
        // States 0 and 1 share one check. For example, state 2 with dueDate 0 counts as
        // incomplete, and any state outside 0 to 3 is never complete.
        boolean complete = (state.getState() == 0 && UserStateInfo.isType01Complete(state))
                || (state.getState() == 1 && UserStateInfo.isType01Complete(state))
                || (state.getState() == 2 && UserStateInfo.isType2Complete(state)) || (state.getState() == 3 && UserStateInfo.isType3Complete(state));
        if (complete) {
            activity.statusView.setBackgroundResource(R.drawable.shape_global_solybg_circle);
            activity.statusView.setTextColor(activity.statusView.getResources().getColorStateList(R.color.global_white_a_text_selector));
        } else {
            activity.statusView.setBackgroundResource(R.drawable.shape_global_solykeybg_circle);
            activity.statusView.setTextColor(activity.statusView.getResources().getColorStateList(R.color.global_yellow_keyword_text_selector));
        }
    }
}
