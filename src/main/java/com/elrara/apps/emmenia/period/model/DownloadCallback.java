/*
 * Handles the response to the download request that PeriodManager.downloadData sends.
 * parseResponse pulls the "data" field, which holds JSON text, and parses it into an object, or
 * returns null when the field is empty. On success the model receives the parsed data and the
 * listener is told. On error the symptom store is cleared. In both cases the model's synced flag
 * is set, and uploadData checks that flag.
 */
package com.elrara.apps.emmenia.period.model;

import com.elrara.libs.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadCallback implements JsonCallback {

    final PeriodManager model;
    final PeriodDataListener callback;

    DownloadCallback(PeriodManager model, PeriodDataListener callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public Object parseResponse(JSONObject obj) throws JSONException {
        return parseDataField(obj);
    }

    @Override
    public void onSuccess(Object result) {
        onDownloadSuccess((JSONObject) result);
    }

    public void onDownloadSuccess(JSONObject result) {
        model.logWarning("debug:synDataFromNetWork Succ");
        // An empty "data" field arrives here as null. In that case only the symptom store is
        // reset, and records and settings stay as they were.
        if (result == null) {
            model.symptomStore.importData((JSONObject) null);
            model.logWarning("warm:synDataFromNetWork null");
        } else {
            model.applyRemoteData(result);
        }
        callback.onSyncSuccess();
        // Only a completed download sets synced to true, which lets uploadData send. The flag is
        // set after the listener runs.
        model.synced = true;
    }

    @Override
    public void onError(int statusCode, String msg) {

        model.logWarning("warm:synDataFromNetWork fail");
        model.symptomStore.importData((JSONObject) null);
        callback.onSyncFailure();
        // A failed download clears synced, so later uploads are skipped until a download succeeds.
        model.synced = false;
    }

    public JSONObject parseDataField(JSONObject obj) throws JSONException {
        // optString returns an empty string for a missing key, which takes the null branch. Text
        // that is present but malformed makes the JSONObject constructor throw JSONException.
        String data = obj.optString("data");
        if (data == null || data.length() <= 0) {
            return null;
        } else {
            return new JSONObject(data);
        }

    }

}
