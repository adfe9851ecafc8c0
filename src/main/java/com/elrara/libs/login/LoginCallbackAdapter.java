/*
 * Bridges the HTTP JSON callback to a LoginCallback for a login request. The response object is
 * parsed into a LoginResult tied to the phone number, and success casts that result and forwards
 * it. Errors are replaced by localized text chosen from the status code, and a null listener makes
 * both outcomes no-ops.
 */
package com.elrara.libs.login;

import android.content.Context;

import com.elrara.libs.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallbackAdapter implements JsonCallback{

    final LoginCallback listener;
    final Context context;
    final String phone;
    
    LoginCallbackAdapter(LoginCallback listener, Context context, String phone){
        this.listener = listener;
        this.context = context;
        this.phone = phone;
    }
    
	@Override
	public Object parseResponse(JSONObject obj) throws JSONException {
		return parseLoginResult(obj);
	}

	@Override
	public void onSuccess(Object data) {
		LoginResult result = (LoginResult) data;
		notifySuccess(result);
	}
	
	public void notifySuccess(LoginResult result){
		if(listener != null){
			listener.onSuccess(result);
		}
	}

	@Override
	public void onError(int statusCode, String errorMsg) {
		if(listener != null){
			String msg = LoginErrorMessages.getErrorMessage(context, statusCode);
			listener.onError(statusCode, msg);
		}
	}

	public LoginResult parseLoginResult(JSONObject obj) throws JSONException {
		return LoginResult.parse(phone, obj);
	}
}
