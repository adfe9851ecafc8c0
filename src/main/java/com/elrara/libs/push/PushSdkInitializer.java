/*
 * Registers the app with MiPush using the MI_APP_ID and MI_APP_KEY manifest meta-data, only from
 * the main process, and installs a MiPushLogger in every process.
 */
package com.elrara.libs.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.vanchu.libs.common.util.AppInfo;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushSdkInitializer {
    private static final String TAG = PushSdkInitializer.class.getSimpleName();

    public static String getMetaData(Context context, String name) {
    	Object mv = AppInfo.getMetaData(context, name);
    	// Missing meta-data becomes an empty string, and non-string values such as numbers are
    	// converted with String.valueOf.
    	String ret = (mv == null) ? "" : String.valueOf(mv);
    	
    	return ret;
    }
    
    public static void init(Context context){
        if(isMainProcess(context)){
            String appId = getMetaData(context, "MI_APP_ID");
            String appKey = getMetaData(context, "MI_APP_KEY");
            MiPushClient.registerPush(context, appId, appKey);
        }
        Logger.setLogger(context, new MiPushLogger());
    }
    
    private static boolean isMainProcess(Context context){
        ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        // The main process is the running process whose pid is ours and whose name equals the
        // package name; a secondary process named with a suffix fails the name check.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        
        return false;
    }
}
