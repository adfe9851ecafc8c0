/*
 * Started from a notification tap. It reads the message type and link from the intent, starts the
 * app's configured jump activity with them, then stops itself. A jump happens only when the from
 * extra is 1, which is the value PushNotifier puts in.
 */
package com.elrara.libs.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vanchu.libs.common.util.Logger;

public class PushJumpService extends Service {

	public PushJumpService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	if (intent != null) {
	        int from = intent.getIntExtra("from", 0);
	        Logger.info("PushJumpService", "onStartCommand--------------from = " + from);
	        
	        if (from == 1) {
	            jumpToTarget(intent);
	        }
    	}
        
        // Stopping with startId ends the service only if no newer start request has arrived since
        // this one.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }

    private void jumpToTarget(Intent intent) {
        int type = intent.getIntExtra("push_msg_type", -1);
        String link = intent.getStringExtra("push_msg_link");
        Logger.info("PushJumpService", "onNotificationClick():type = "+ type +" , link = " + link);
        
        if(PushJumpConfig.jumpActivity == null){
            Logger.info("PushJumpService", "push jump error,please init pushJumpHandleClass");
            return;
        }
        Intent startIntent = new Intent(this, PushJumpConfig.jumpActivity);
        
        // NEW_TASK is required to start an activity from a service; CLEAR_TOP together with
        // SINGLE_TOP reuses an existing instance in the task instead of stacking another.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startIntent.putExtra("link", link);
        // The receiving activity sees from as the string push, unlike the integer from extra on
        // the incoming intent.
        startIntent.putExtra("from", "push");
        startIntent.putExtra("type", type);
        startActivity(startIntent);

    }

}
