package com.elrara.apps.emmenia.period.model;

/** A RecordCallback that expects no error. */
public class NoRecordCallback implements RecordCallback {
    @Override
    public void onError(int type) {
        throw new AssertionError("refused: " + type);
    }

    @Override
    public void onSuccess(VPeriod period) {
    }
}
