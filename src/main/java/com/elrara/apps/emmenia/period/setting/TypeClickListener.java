/*
 * Switches the panel to the setting handler for the tapped type button, with ids type_0 to type_3
 * mapped to handlers zero to three.
 */
package com.elrara.apps.emmenia.period.setting;

import android.view.View;

import com.elrara.apps.emmenia.R;

class TypeClickListener implements View.OnClickListener {
    final UserStateSettingActivity activity;

    TypeClickListener(UserStateSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.type_0:
            // activateHandler initializes the new handler with true, unlike the false used for the
            // handler chosen at startup.
            activity.panel.activateHandler(activity.panel.getTypeZeroHandler());
            break;
        case R.id.type_1:
            activity.panel.activateHandler(activity.panel.getTypeOneHandler());
            break;

        case R.id.type_2:
            activity.panel.activateHandler(activity.panel.getTypeTwoHandler());
            break;
        case R.id.type_3:
            activity.panel.activateHandler(activity.panel.getTypeThreeHandler());
            break;
        }
    }

}
