/*
 * Builds a link-type push message that opens the app's period link, using the description as both
 * content and ticker. It then shows the message through PushNotifier with the given context.
 */
package com.elrara.apps.emmenia.push;

import android.content.Context;

import com.elrara.apps.emmenia.LinkHandler;
import com.elrara.libs.push.PushMessage;
import com.elrara.libs.push.PushMessageType;
import com.elrara.libs.push.PushNotifier;

public class NotificationHelper {

    public static void sendPeriodPush(Context context, String title, String description) {
        PushMessage pushMessage = new PushMessage();
        pushMessage.setType(PushMessageType.LINK);
        pushMessage.setTitle(title);
        pushMessage.setContent(description);
        pushMessage.setTicker(description);
        pushMessage.setLink(LinkHandler.SCHEME + "://period");

        PushNotifier.show(context, pushMessage);
    }
}
