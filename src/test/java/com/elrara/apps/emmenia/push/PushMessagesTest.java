/*
 * Feeds push payloads to the app through the broadcast actions of both push SDK receivers. It
 * checks which payloads become notifications and where a tap on them leads. message builds the
 * JSON payload: type, title, content, link, a time in seconds and any extra fields. Posted
 * notifications are read from the shadow NotificationManager, and a tap is replayed by sending the
 * notification's saved intent to PushJumpService.
 */
package com.elrara.apps.emmenia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elrara.apps.emmenia.AppTest;
import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.Screens;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.libs.push.PushJumpService;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class PushMessagesTest extends AppTest {
    /**
     * The percent-encoded query decodes to the title and url the browser is expected to receive
     * below.
     */
    static final String LINK = "emmenia://webview?title=%E6%B4%BB%E5%8A%A8&url=http%3A%2F%2F127.0.0.1%2Fhtml%2Fhelp.html";

    static String message(String title, String extra) {
        // extra is pasted just before the closing brace, so it must start with a comma, and the
        // time is in seconds rather than milliseconds.
        return "{\"type\":1,\"title\":\"" + title + "\",\"content\":\"内容" + title + "\",\"link\":\"" + LINK
                + "\",\"time\":" + System.currentTimeMillis() / 1000 + extra + "}";
    }

    static void viaMiPush(String content) {
        // setPackage limits the broadcast to this app's receivers, and the short idle lets them
        // handle it.
        BaseApplication.appContext.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(BaseApplication.appContext.getPackageName()).putExtra("type", "message").putExtra("content", content));
        Screens.idle(10);
    }

    static void viaXg(String content) {
        BaseApplication.appContext.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(BaseApplication.appContext.getPackageName()).putExtra("content", content));
        Screens.idle(10);
    }

    static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) BaseApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    static Notification only() {
        // Fails unless exactly one notification was posted.
        assertEquals(1, notifications().size());
        return notifications().get(0);
    }

    @Test
    public void miPushPassThroughPostsItsNotificationOnceAndItsTapRunsTheLink() {
        String push = message("经期小知识", "");
        viaMiPush(push);
        Notification notification = only();
        assertEquals("经期小知识", shadowOf(notification).getContentTitle().toString());
        assertEquals("内容经期小知识", shadowOf(notification).getContentText().toString());
        viaMiPush(push);
        assertEquals(1, notifications().size());      // the same message within a day

        // Seeds user data so that the index opens normally for the tap.
        setUp(0, 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        PushJumpService service = Robolectric.buildService(PushJumpService.class, tap).create().startCommand(0, 1).get();
        Intent jump = shadowOf(service).getNextStartedActivity();
        assertEquals(PeriodIndexActivity.class.getName(), jump.getComponent().getClassName());
        ActivityController<PeriodIndexActivity> index = Robolectric.buildActivity(PeriodIndexActivity.class, jump).setup();
        Intent opened = shadowOf(index.get()).getNextStartedActivity();
        // The index handles the link extra by opening the browser with the decoded title and url.
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("活动", opened.getStringExtra("title"));
        assertEquals("http://127.0.0.1/html/help.html", opened.getStringExtra("url"));
        // Recreating the activity keeps the same intent, so the browser must not start a second
        // time.
        index.recreate();                                // a rotation opens the page no second time
        assertNull(shadowOf(index.get()).getNextStartedActivity());
    }

    @Test
    public void xgTextMessagePostsItsNotification() {
        viaXg(message("备孕课堂", ""));
        assertEquals("备孕课堂", shadowOf(only()).getContentTitle().toString());
    }

    @Test
    public void messagesForOtherVersionsOrChannelsAndMalformedOnesPostNothing() {
        // Each payload here is expected to post nothing: an unmatched version list, an unmatched
        // channel list, text that is not JSON, a message without a title and type 2.
        viaMiPush(message("旧版本", ",\"versions\":[\"0.9.0\"]"));
        viaXg(message("别的渠道", ",\"channels\":[\"other\"]"));
        viaMiPush("not a message");
        viaXg("{\"type\":1,\"content\":\"没有标题\"}");
        viaMiPush(message("新类型", "").replace("\"type\":1", "\"type\":2"));
        assertTrue(notifications().isEmpty());

        // A payload naming the version and channel this build is expected to match is posted.
        viaXg(message("本版本本渠道", ",\"versions\":[\"1.0.0\"],\"channels\":[\"emmenia\"]"));
        assertEquals("本版本本渠道", shadowOf(only()).getContentTitle().toString());
    }
}
