/*
 * Handles the response to the upload request from PeriodManager.uploadData. The response body is
 * discarded, and success or failure is only logged.
 */
package com.elrara.apps.emmenia.period.model;

import com.elrara.libs.http.JsonCallback;

import org.json.JSONObject;

class UploadCallback implements JsonCallback<Object> {

    final PeriodManager model;

    UploadCallback(PeriodManager model) {
        this.model = model;
    }

    @Override
    public void onSuccess(Object result) {
        model.logWarning("log:synDataToNetWork succ");
    }


    @Override
    public void onError(int statusCode, String msg) {
        model.logWarning("error:synDataToNetWork fail");
    }


    @Override
    public Object parseResponse(JSONObject obj) {
        // Returning null means onSuccess always receives null as its result.
        return null;
    }
}
