/*
 * Turns a raw push string into a PushMessage and applies targeting, returning null whenever the
 * payload should be ignored. Three cases yield null: a JSON error, an unsupported type that the
 * configured PushTypeFilter does not accept, and a version or channel outside the message's lists.
 */
package com.elrara.libs.push;

import android.content.Context;

import com.elrara.libs.util.AppBuildInfo;
import com.vanchu.libs.common.util.AppInfo;
import com.vanchu.libs.common.util.Logger;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser {
	private static final String TAG = PushMessageParser.class.getSimpleName();

	//统一解析:有效消息返回PushMessage，非法则返回null
    public static PushMessage parseMessage(Context context, String msg){
		PushMessage msgObj = parseJson(msg);
		if(msgObj != null){
			//检查版本与渠道
			if(!matchesTarget(context, msgObj)){
				msgObj = null; 
			}
		}
		return msgObj;
	}
	
	//版本与渠道是否满足
	private static boolean matchesTarget(Context context, PushMessage msgObj) {
		boolean isValid = true;
		final HashSet<String> versionSet = msgObj.getVersions();
		final HashSet<String> channelSet = msgObj.getChannels();

		String versionName = AppInfo.getVersion(context);
		String channelId = AppBuildInfo.getChannel(context);

		// An empty version or channel set means no restriction; otherwise the app's version name
		// or build channel must be in the set. Example: versions {2.0} with app version 2.1
		// rejects the message.
		boolean isRightVersion = ((versionSet.size() == 0) || versionSet
				.contains(versionName));
		boolean isRightChannel = ((channelSet.size() == 0) || channelSet
				.contains(channelId));

		if (!isRightVersion || !isRightChannel) {
			Logger.info(TAG, "version or channel is out of settings");
			isValid = false;
		}
		return isValid;
	}

	//解析数据
	private static PushMessage parseJson(String msg) {
		PushMessage pushMsgObj = null;
		JSONObject dataJsonObj = null;
		
		try {
			dataJsonObj = new JSONObject(msg);
			pushMsgObj = new PushMessage(dataJsonObj);
		} catch (JSONException e) {
			pushMsgObj = null;
			Logger.logException(e);
		}
		
		// A type is kept if the library supports it or, failing that, if the configured filter
		// accepts it; without a filter, only supported types pass.
		if (pushMsgObj == null) {
			Logger.error(TAG,"textMessage(): pushMsg is null");
		} else if (!PushMessageType.isSupported(pushMsgObj.getType())
				&& (PushJumpConfig.typeFilter == null || !PushJumpConfig.typeFilter.isAccepted(pushMsgObj.getType()))) {
			Logger.error(TAG,"textMessage(): pushMsg.type invalid, type=" + pushMsgObj.getType());
		} else {
			return pushMsgObj;
		}
		
		return null;
	}

}
