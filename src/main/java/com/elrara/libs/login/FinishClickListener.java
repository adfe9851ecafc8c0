/*
 * Closes the given login activity when the title bar's left item is tapped.
 */
package com.elrara.libs.login;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final DTLoginActivity activity;

    FinishClickListener(DTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
