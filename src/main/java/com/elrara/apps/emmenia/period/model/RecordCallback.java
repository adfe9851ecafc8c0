/*
 * Receives the outcome of a period-recording call: either an error code such as 3 (missing date)
 * or 15 (settings not ready), or the resulting VPeriod.
 */
package com.elrara.apps.emmenia.period.model;

public interface RecordCallback {

    public void onError(int type);

    public void onSuccess(VPeriod period);
}
