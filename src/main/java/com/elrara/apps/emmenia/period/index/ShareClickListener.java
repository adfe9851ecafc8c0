package com.elrara.apps.emmenia.period.index;

import android.view.View;

/**
 * Click listener for the "share" button in the PeriodIndexActivity title bar.
 * <p>
 * When the user taps the button, this listener delegates to the
 * activity's {@link PeriodIndexMenu}.
 * </p>
 */
class ShareClickListener implements View.OnClickListener {
    final PeriodIndexActivity activity;
    ShareClickListener(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // menu and titleBar are assigned in initTitleBar before this listener is attached. The
        // right button is passed to showMenu.
        activity.menu.showMenu(activity.titleBar.getRightButton());
    }
}
