/*
 * Parses a JSON state string and tells H5Handler whether the page or the app handles back. An
 * isControle value of true sends message 2, and false sends message 1.
 */
package com.elrara.libs.h5;

import org.json.JSONException;
import org.json.JSONObject;

class ControlStateRunnable implements Runnable
{
    final H5Controller controller;
    final String json;
    
    ControlStateRunnable(H5Controller controller, String json) {
        this.controller = controller;
        this.json = json;
    }
    
    @Override
    public void run() {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // With no handler nothing is sent. Bad JSON or a missing isControle key throws
            // JSONException, which is only printed.
            if (controller.handler != null) {
                if (obj.getBoolean("isControle")) {
                    controller.handler.sendEmptyMessage(2);
                } else {
                    controller.handler.sendEmptyMessage(1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
