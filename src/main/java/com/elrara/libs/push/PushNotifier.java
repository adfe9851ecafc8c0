/*
 * Builds and posts a notification for a PushMessage, and tapping it starts PushJumpService with
 * the message type and link. Sound and vibration are added only when more than 5000 ms have passed
 * since the last notification that made noise, tracked in shared preferences; quieter
 * notifications are still posted. The notification and its pending intent get ids from the clock,
 * so new messages normally add entries rather than replace earlier ones.
 */
package com.elrara.libs.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.elrara.libs.R;
import com.vanchu.libs.common.util.Logger;

public class PushNotifier {
	private static final String TAG = PushNotifier.class.getSimpleName();

	public static void show(Context context, PushMessage msgObj) {
		buildAndNotify(context, msgObj);
	}

	private static void buildAndNotify(Context context, PushMessage msgObj) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		
		mBuilder.setTicker(msgObj.getTicker());
		mBuilder.setContentTitle(msgObj.getTitle());
		mBuilder.setContentText(msgObj.getContent());
		
		// The icon comes from PushJumpConfig.init; before that runs, the static field is still 0.
		mBuilder.setSmallIcon(PushJumpConfig.smallIcon);
		mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
		mBuilder.setAutoCancel(true);

		PendingIntent pendingIntent = createPendingIntent(context, msgObj);
		mBuilder.setContentIntent(pendingIntent);
		
		// 距上次通知不足5秒时不响铃、不振动
		long nowTime = System.currentTimeMillis();
		long lastTime = getLastShowTime(context);
		// Example: the last noisy post at 10000 and now at 14000 gives 4000, not over 5000, so
		// this one is silent; at 15001 it rings and becomes the new reference time.
		if ((nowTime - lastTime) > 5000) {
			saveShowTime(context, System.currentTimeMillis());
			
			// The pattern is a 50 ms delay followed by 400 ms of vibration.
			long[] pattern = { 50, 400 };
			mBuilder.setVibrate(pattern);
			
			Uri u = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.msg_notify);
			if (u != null) {
				mBuilder.setSound(u);
			}
		} else {
			Logger.error(TAG, "push interval <= 5000ms, no sound");
		}

		Notification notification = mBuilder.getNotification();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Example: a clock reading of 1234567891234 gives id 7891234.
		int notificationId = (int) (System.currentTimeMillis() % 10000000);
		notificationManager.notify(notificationId, notification);
	}

	private static long getLastShowTime(Context context) {
		final String NOTIFY_INTERVAL = "house_loan_push_data";
		final String IS_A_SHOW_NOTIFICATION_TIME = "show_notification_time";

		SharedPreferences showNotificationTimePrefs = context.getSharedPreferences(NOTIFY_INTERVAL,Context.MODE_PRIVATE);
		return showNotificationTimePrefs.getLong(IS_A_SHOW_NOTIFICATION_TIME,0L);
	}

	private static void saveShowTime(Context context, long time) {
		final String NOTIFY_INTERVAL = "house_loan_push_data";
		final String IS_A_SHOW_NOTIFICATION_TIME = "show_notification_time";

		SharedPreferences showNotificationTimePrefs = context.getSharedPreferences(NOTIFY_INTERVAL,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = showNotificationTimePrefs.edit();
		editor.putLong(IS_A_SHOW_NOTIFICATION_TIME, time);
		editor.commit();
	}

	private static PendingIntent createPendingIntent(Context context, PushMessage msgObj) {
		Intent startPushServiceIntent = createIntent(context, msgObj);
		int id = (int) (System.currentTimeMillis() % 10000000);

		// FLAG_CANCEL_CURRENT discards any existing pending intent with the same request code
		// before creating this one.
		return PendingIntent.getService(context, id, startPushServiceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	private static Intent createIntent(Context context, PushMessage msgObj) {
		Intent startPushServiceIntent = new Intent( "android.intent.action.RUN");
		startPushServiceIntent.setClass(context, PushJumpService.class);
		// The value 1 is what PushJumpService checks before it jumps.
		startPushServiceIntent.putExtra("from", 1);
		startPushServiceIntent.putExtra("push_msg_type", msgObj.getType());
		startPushServiceIntent.putExtra("push_msg_link", msgObj.getLink());
		
		return startPushServiceIntent;
	}
	
    public static void showDefault(Context context, PushMessage message){
        // Forces the LINK type before showing, whatever type the message had.
        message.setType(PushMessageType.LINK);
        show(context, message);
    }

    /**
     * Lets PushHelper start the jump service directly, with the same extras a notification tap
     * would carry.
     */
    public static Intent getIntent(Context context, PushMessage message) {
        return createIntent(context, message);
    }
}
