/*
 * Static glue between the push SDKs and the rest of the push package. Incoming pass-through
 * content is dispatched, and a clicked notification's JSON becomes a PushMessage that is handed to
 * PushJumpService through an intent. After MiPush registration, the alias is set to the device id.
 * Then, on MIUI devices, the current VERSION_ and CHANNEL_ topics and TAG_MIUI_ALL are subscribed
 * and stale version and channel topics are dropped; on other devices every topic is unsubscribed.
 */
package com.elrara.libs.push;

import android.content.Context;
import android.content.Intent;

import com.elrara.libs.util.AppBuildInfo;
import com.elrara.libs.util.DeviceChecker;
import com.vanchu.libs.common.util.DeviceInfo;
import com.vanchu.libs.common.util.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    public static void handleMessage(Context context, String msg) {
        PushMessageDispatcher.getInstance(context).dispatch(msg);
    }

    public static void onNotificationClicked(Context context, String msg) {
        try {
            // Malformed JSON is only printed as a stack trace, and no service is started.
            JSONObject jsonMsg = new JSONObject(msg);
            PushMessage message = new PushMessage(jsonMsg);
            startPushService(context,message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onRegistered(Context context) {
        syncTopics(context);
    }

    private static void syncTopics(Context context) {
        // The alias step runs first on every device; updateTopics then decides what to do by
        // platform.
        syncDeviceTopic(context);
        updateTopics(context);
    }

    private static void clearTopics(Context context) {
        List<String> topics = MiPushClient.getAllTopic(context);
        if(topics != null && topics.size() > 0){
            for(String t : topics){
                MiPushClient.unsubscribe(context, t, null);
            }
        }
    }
    private static void updateTopics(Context context){
        DeviceChecker factory = DeviceChecker.getInstance();
        // Non-MIUI devices drop all topics; the subscription steps below run only on MIUI.
        if(!factory.isMiui(context)){
            clearTopics(context);
            return;
        }
        // A single snapshot of the current topics feeds both version and channel syncing, so
        // unsubscribes made by the first step do not change what the second step sees.
        List<String> topicsList = MiPushClient.getAllTopic(context);
        syncVersionTopic(context, topicsList);
        syncChannelTopic(context, topicsList);
        MiPushClient.subscribe(context, "TAG_MIUI_ALL", null);
    }
    
    private static void syncVersionTopic(Context context, List<String> topicsList){
        String versionNameStr = AppBuildInfo.getVersionName(context);
        String targetTopic = "VERSION_" + versionNameStr;
        boolean isNewTopic = true;
        if(topicsList != null && topicsList.size() > 0){
            for (String topic : topicsList) {
                // Example: with version name 2.1 and topics VERSION_2.0 and VERSION_2.1,
                // VERSION_2.0 is unsubscribed, and because the target is already present no new
                // subscribe is made.
                if(topic.startsWith("VERSION_")){
                    Logger.info(TAG, "version topic :" + topic);
                    if(!targetTopic.equals(topic)){
                        MiPushClient.unsubscribe(context, topic, null);
                    }else{
                        isNewTopic = false;
                    }
                }
            }
            if(isNewTopic){
                MiPushClient.subscribe(context, targetTopic, null);
            }
        }else{
            // A null or empty topic list leaves nothing to clean up, so the target topic is
            // subscribed directly.
            MiPushClient.subscribe(context, targetTopic, null);
        }
    }
    private static void syncChannelTopic(Context context, List<String> topicsList){
        String channelStr = AppBuildInfo.getChannel(context);
        String targetTopic = "CHANNEL_" + channelStr;
        boolean isNewTopic = true;
        if(topicsList != null && topicsList.size() > 0){
            for (String topic : topicsList) {
                // Same rule as version syncing, keyed on the CHANNEL_ prefix and the build
                // channel.
                if(topic.startsWith("CHANNEL_")){
                    Logger.info(TAG, "channal topic :" + topic);
                    if(!targetTopic.equals(topic)){
                        MiPushClient.unsubscribe(context, topic, null);
                    }else{
                        isNewTopic = false;
                    }
                }
            }
            if(isNewTopic){
                MiPushClient.subscribe(context, targetTopic, null);
            }
        }else{
            MiPushClient.subscribe(context, targetTopic, null);
        }
    }
    private static void syncDeviceTopic(Context context){
        // Aliases are read here, not topics, and every alias other than this device id is unset.
        List<String> topicsList = MiPushClient.getAllAlias(context);
        String myDeviceId = DeviceInfo.getDeviceId(context);
        if(topicsList != null && topicsList.size() > 0){
            boolean hasSetImei = false;
            for (String topic : topicsList) {
                if (myDeviceId.equals(topic)) {
                    hasSetImei = true;
                } else {
                    MiPushClient.unsetAlias(context, topic, null);
                }
            }

            if (!hasSetImei) {
                MiPushClient.setAlias(context, DeviceInfo.getDeviceId(context), null);
            }
            // The device id is set as an alias again here, whether or not it was already present.
            MiPushClient.setAlias(context, myDeviceId, null);
        }else{
            MiPushClient.setAlias(context, myDeviceId, null);
        }
        
    }

    private static void startPushService(Context context,PushMessage message) {
        Intent startPushServiceIntent = PushNotifier.getIntent(context,message);
        // The intent targets PushJumpService, which performs the actual activity jump.
        context.startService(startPushServiceIntent);
    }
}
