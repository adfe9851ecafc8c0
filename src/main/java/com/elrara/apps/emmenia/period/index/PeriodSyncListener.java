package com.elrara.apps.emmenia.period.index;

import com.elrara.apps.emmenia.period.model.PeriodDataListener;
import com.vanchu.libs.common.util.Logger;

/**
 * Listener for period data synchronization events, attached to the
 * PeriodManager by {@link PeriodIndexActivity}. After the sync completes,
 * either successfully or with a failure, it lets the activity load its
 * list content.
 */
class PeriodSyncListener implements PeriodDataListener {
    final PeriodIndexActivity activity;

    PeriodSyncListener(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the period data has been synced.
     * Logs the success and calls {@link PeriodIndexActivity#loadPeriodData()}.
     */
    @Override
    public void onSyncSuccess() {
        // A sync can complete after the user has left; a finishing or destroyed activity gets no
        // list load.
        if (activity == null || activity.isFinishing() || activity.hasDestroyed()) {
            return;
        }
        Logger.log("PeriodIndexHeaderView", "sync from net succ");
        activity.loadPeriodData();
    }

    /**
     * Called when the sync attempt has failed. The list content is
     * still loaded.
     */
    @Override
    public void onSyncFailure() {
        if (activity == null || activity.isFinishing() || activity.hasDestroyed()) {
            return;
        }
        Logger.log("PeriodIndexHeaderView", "sync from net fail");
        // A failed sync still loads recommendations, so the list is filled even without synced
        // period data.
        activity.loadPeriodData();
    }
}
