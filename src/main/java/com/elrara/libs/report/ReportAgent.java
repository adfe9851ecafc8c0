/*
 * Logs an event, then forwards it to LogConfig.onEvent. The key is wrapped as the single "click"
 * entry of the attribute map, so every event carries exactly one attribute.
 */
package com.elrara.libs.report;

import android.content.Context;

import com.welsatix.log.LogConfig;
import com.vanchu.libs.common.util.Logger;

import java.util.HashMap;

public class ReportAgent {

    public static void reportEvent(Context context, String id, String key) {
        Logger.debug("MobReportAgent", String.format("onEvent: eventId:%s, eventName:%s", id, key));
        
        HashMap<String, String> map = new HashMap<String, String>(1);
        map.put("click", key);
        LogConfig.onEvent(context, id, map);
    }

}
