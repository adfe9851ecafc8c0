/*
 * Sends clicks on the four panel rows to the matching method of the handler the panel currently
 * holds. The field is read at click time, so behavior follows each handler switch.
 */
package com.elrara.apps.emmenia.period.setting;

import android.view.View;

import com.elrara.apps.emmenia.R;

class PanelClickListener implements View.OnClickListener {
    final UserStatePanel panel;

    PanelClickListener(UserStatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.last_period_date:
            panel.currentHandler.onLastPeriodClick();
            break;
        case R.id.period_length:
            panel.currentHandler.onCycleClick();
            break;
        case R.id.cycle_date:
            panel.currentHandler.onDueDateClick();
            break;
        case R.id.end_date:
            panel.currentHandler.onBirthDateClick();
            break;
        // Views other than the four rows are ignored.
        default:
            break;
        }
    }

}
