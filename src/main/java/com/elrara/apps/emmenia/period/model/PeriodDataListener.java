package com.elrara.apps.emmenia.period.model;

public interface PeriodDataListener {

    /**
     * Also called when the server returned no data.
     */
    void onSyncSuccess();

    /** indicates PeriodManager data are not synced with server. */
    void onSyncFailure();

}
