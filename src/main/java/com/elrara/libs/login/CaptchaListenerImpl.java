/*
 * Reacts to a verification-code request's outcome on the login view. Both paths clear its
 * sendingCode flag; success starts and announces the countdown, and failure shows the message as a
 * toast.
 */
package com.elrara.libs.login;

import com.vanchu.libs.common.ui.ToastUtil;

class CaptchaListenerImpl implements CaptchaListener{
    final LoginView view;
    
    CaptchaListenerImpl(LoginView view){
        this.view = view;
    }
    
    @Override
    public void onSuccess() {
        view.sendingCode = false;
        view.startCountdown(); view.notifyCountdown();
    }

    @Override
    public void onError(int statusCode, String errorMsg) {
        view.sendingCode = false;
        ToastUtil.show(view.getContext(), errorMsg);
    }    
}
