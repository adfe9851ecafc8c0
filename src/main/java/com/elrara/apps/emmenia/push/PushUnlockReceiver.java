/*
 * Handles broadcasts by showing a default-styled link notification on device unlock, but only when
 * PushTimeRecorder reports that the 30-day gap has passed. The app name is the title, and the
 * instant-message string is both content and ticker.
 */
package com.elrara.apps.emmenia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrara.apps.emmenia.R;
import com.elrara.libs.push.PushMessage;
import com.elrara.libs.push.PushMessageType;
import com.elrara.libs.push.PushNotifier;

public class PushUnlockReceiver extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {
        // Because && short-circuits, shouldActivate runs only for a matching action. This matters
        // because shouldActivate also overwrites the stored time whenever it returns true.
        boolean shouldRemind = "android.intent.action.USER_PRESENT".endsWith(intent.getAction()) && PushTimeRecorder.shouldActivate(context);
        if (shouldRemind) {
            PushMessage pushMessage = new PushMessage();
            pushMessage.setType(PushMessageType.LINK);
            String title = context.getString(R.string.push_message_instant_title);
            pushMessage.setTitle(context.getString(R.string.app_name));
            pushMessage.setContent(title);
            pushMessage.setTicker(title);
            pushMessage.setLink("");
            PushNotifier.showDefault(context, pushMessage);
        }
    }
}
