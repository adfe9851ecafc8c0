package com.elrara.apps.emmenia.period.index;

import android.app.Activity;
import android.view.View;

import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.config.WebUrls;

/**
 * Click listener for the "女神必备" icon in the PeriodIndexActivity
 * title bar.
 */
class MustHaveClickListener implements View.OnClickListener {
    /**
     * Attached only while the icon is visible, which updateHelpVisibility decides from the
     * channel.
     */
    final PeriodIndexActivity activity;

    MustHaveClickListener(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the "女神必备" web page in {@link BrowserActivity}.
     */
    @Override
    public void onClick(View v) {
        // The clicked view's context must be an Activity, or the cast throws.
        BrowserActivity.start((Activity) v.getContext(), "女神必备",
                WebUrls.appWallPath);
    }
}
