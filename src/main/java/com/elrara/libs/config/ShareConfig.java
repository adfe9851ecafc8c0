/*
 * Holds the app id and access token as process-wide static state. setCredentials must run before
 * getAuthConfig or a WeChat send, or both read null. getAuthConfig builds a new AuthConfig on each
 * call.
 */
package com.elrara.libs.config;

import com.vanchu.libs.share.platform.AuthConfig;

public class ShareConfig {
    public static String appId;
	private static String accessToken;
	
	public static AuthConfig getAuthConfig(){
		// comma-separated permission scopes requested at authorization
		AuthConfig config = new AuthConfig(accessToken,
				"get_app_friends,get_simple_userinfo,get_clip,add_pic_t,upload_pic,add_topic");
		return config;
	}
	
	public static void setCredentials(String appId, String accessToken){
        ShareConfig.appId = appId;
		ShareConfig.accessToken = accessToken;
	}

}
