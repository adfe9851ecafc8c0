/*
 * Sends clicks from the date popup's cancel button to dismiss and from its confirm button to
 * confirm; clicks from any other view are ignored.
 */
package com.elrara.apps.emmenia.period.picker;

import android.view.View;

import com.elrara.apps.emmenia.R;

class DatePickerClickListener implements View.OnClickListener {
    final DatePickerPopup owner;

    DatePickerClickListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_date_cancel:
                owner.dismiss();
                break;
            case R.id.btn_date_confirm:
                owner.confirm();
                break;
            default:
                break;
        }
    }
}
