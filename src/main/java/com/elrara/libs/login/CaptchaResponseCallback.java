/*
 * Adapts the HTTP JSON callback for the captcha request to a CaptchaListener. It ignores the
 * response body and turns error status codes into user-facing text through LoginErrorMessages and
 * the client's context; a null listener makes both outcomes no-ops.
 */
package com.elrara.libs.login;

import org.json.JSONObject;

import com.elrara.libs.http.JsonCallback;

class CaptchaResponseCallback implements JsonCallback<Object>{
    final QuickLoginClient owner;
    final CaptchaListener listener;
    
    CaptchaResponseCallback(QuickLoginClient owner, CaptchaListener listener){
        this.owner = owner;
        this.listener = listener;
    }
    
    @Override
    public Object parseResponse(JSONObject obj) {
        // Nothing in the body is needed, so success is delivered with null data.
        return null;
    }

    @Override
    public void onSuccess(Object data) {
        if(listener != null){
            listener.onSuccess();
        }
    }

    @Override
    public void onError(int statusCode, String errorMsg) {
        if(listener != null){
            String msg = LoginErrorMessages.getErrorMessage(owner.context, statusCode);
            listener.onError(statusCode, msg);
        }    
    }
}
