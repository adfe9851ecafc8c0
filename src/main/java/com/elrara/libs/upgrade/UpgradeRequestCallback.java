/*
 * Handles the reply to the config request. The parsed UpgradeInfo goes to the listener after
 * observers are notified, and an error reports no update. Both paths clear the loader's in-flight
 * flag so a new check can start.
 */
package com.elrara.libs.upgrade;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.elrara.libs.http.JsonCallback;

final class UpgradeRequestCallback implements JsonCallback {

    final UpgradeListener listener;
    final Activity activity;

    UpgradeRequestCallback(UpgradeListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public Object parseResponse(JSONObject jsonData) throws JSONException {
        return parseInfo(jsonData);
    }

    @Override
    public void onSuccess(Object data) {
        UpgradeInfo info = (UpgradeInfo) data;
        handleUpgradeInfo(info);
    }

    public void handleUpgradeInfo(UpgradeInfo info) {
        UpgradeConfigLoader.loading = false;
        UpgradeNotifier.getInstance().notifyChanged();
        listener.onUpgradeAvailable(info);
    }

    @Override
    public void onError(int errorCode, String message) {
        UpgradeConfigLoader.loading = false;
        listener.onNoUpdate();
    }

    /**
     * Parsing goes through UpgradeConfigLoader.parseConfig, which also saves the icon and
     * hide-version settings.
     */
    public UpgradeInfo parseInfo(JSONObject jsonData) throws JSONException {
        return UpgradeConfigLoader.parseConfig(activity, jsonData);
    }
}
