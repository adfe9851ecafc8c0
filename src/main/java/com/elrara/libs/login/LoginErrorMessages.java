/*
 * Maps a server status code to a message for the user. Codes 103, 101, 100 and 1 get fixed Chinese
 * texts, and any other code falls back to the network-exception string resource.
 */
package com.elrara.libs.login;

import android.content.Context;

import com.elrara.libs.R;

class LoginErrorMessages {
	
    static String getErrorMessage(Context context, int statusCode){
        String errorMsg = context.getResources().getString(R.string.dt_network_exception);
        switch (statusCode) {
		case 103:
			errorMsg = "你的操作太频繁了，请稍后重试";
			break;
		case 101:
			errorMsg = "你的验证码不正确，请重试";
			break;
		case 100:
			errorMsg = "你的验证码已过期，请重新获取";
			break;
		case 1:
			errorMsg = "你的手机号或验证码不正确，请重试";
			break;
		default:
			break;
		}
        return errorMsg;
    }
}
