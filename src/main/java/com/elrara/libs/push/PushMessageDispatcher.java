/*
 * Entry point for raw push payloads from either SDK. PushMessageParser parses and filters each
 * payload, and messages are then dropped on MIUI devices. Each remaining message is checked for
 * repeats by the MD5 of its text against a CacheStore named push_message, configured with a max
 * count of 500 and a trim count of 100, and only then shown as a notification. The single instance
 * holds the application context and that store.
 */
package com.elrara.libs.push;

import android.content.Context;

import com.elrara.libs.cache.CacheConfig;
import com.elrara.libs.cache.CacheStore;
import com.elrara.libs.util.DeviceChecker;
import com.vanchu.libs.common.util.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushMessageDispatcher {

    private static PushMessageDispatcher instance;
    private static final String TAG = PushMessageDispatcher.class.getSimpleName();
    private Context context;
    private CacheStore cache;

    public static synchronized PushMessageDispatcher getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding on to an activity or
            // receiver context.
            instance = new PushMessageDispatcher(context.getApplicationContext());
        }

        return instance;
    }

    private PushMessageDispatcher(Context context) {
        this.context = context.getApplicationContext();
        
        final CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.setMaxCount(500);
        cacheConfig.setTrimCount(100);
        
        cache = new CacheStore(this.context, "push_message", cacheConfig);
    }

    public void dispatch(String msg) {
        PushMessage message = PushMessageParser.parseMessage(context,msg);
        
        if (message == null) {
            Logger.info(TAG, "message no for me,ignore it");
            return;
        }

        // On MIUI devices, every message that reaches this point is ignored after parsing.
        if (DeviceChecker.getInstance().isMiui(context)) {
            Logger.info(TAG, "message no for device platform,ignore it");
            return;
        }
        
        handleMessage(msg , message);
    }

    private void handleMessage(String msgStr, PushMessage message) {
        final long msgTime = message.getTime();
        
        boolean dataNotRepeat = isNotRepeat(msgStr, msgTime);//根据消息内容生成md5后作数据库key
        if (!dataNotRepeat){
            //消息方不重复显示
            Logger.info(TAG, "message repeat,ignore it");
            return;
        }
        showNotification(context,message);
    }

    private boolean isNotRepeat(String msg, long msgTime){
        String msgId;
        try {
            //用消息内容的hash作为msg的id
            msgId = md5(msg);
            Logger.info(TAG, "hash message id:"+msgId);
        } catch (NoSuchAlgorithmException e) {
            Logger.warn(TAG, "message hash fail,use msg time");
            // The fallback id is the message time, so two messages with the same time share one
            // entry.
            msgId = String.valueOf(msgTime);
        }
        
        boolean isMsgNotRepeat = true;
        String msgTimeStr = cache.get(msgId);
        if (msgTimeStr != null) {
            // Example: a new message with time 200000 gives a floor of 113600. A stored time of
            // 150000 falls within the window, so the message counts as a repeat; a stored time of
            // 100000 is older, so the message is shown and the entry is overwritten.
            final long oldMsgTime = Long.valueOf(msgTimeStr);
            final long msgTimeFloor = msgTime - 86400L;
            if (oldMsgTime >= msgTimeFloor) {
                isMsgNotRepeat = false;
            }
        }
        
        // Only fresh messages update the stored time, so a repeat does not extend its own window.
        if(isMsgNotRepeat){
            cache.put(msgId, String.valueOf(msgTime));
        }
        
        return isMsgNotRepeat;
    }

    private void showNotification(Context context, PushMessage message) {
        PushNotifier.show(context, message);
    }

    private static String md5(String string) throws NoSuchAlgorithmException {
        MessageDigest dig = MessageDigest.getInstance("MD5");
        byte[] bytes = dig.digest(string.getBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns the signed byte into 0 to 255, and values under 16 get a
            // leading zero so each byte always becomes two hex digits.
            int bt = b & 0xff;
            if (bt < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(bt));
        }
        return sb.toString();
    }
}
