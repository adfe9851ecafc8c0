/*
 * Reacts to a login submission's outcome on the view. Both paths clear loggingIn; success notifies
 * the view's listener if one is set, and failure shows the message as a toast.
 */
package com.elrara.libs.login;

import com.vanchu.libs.common.ui.ToastUtil;

class SubmitCallbackImpl implements SubmitCallback{
    final LoginView view;
    
    SubmitCallbackImpl(LoginView view){
        this.view = view;
    }
    
    @Override
    public void onSuccess() {
        view.loggingIn = false;
        if(view.listener != null){
            view.listener.onLoginSuccess();
        }
    }

    @Override
    public void onError(int statusCode, String errorMsg) {
        view.loggingIn = false;
        ToastUtil.show(view.getContext(), errorMsg);
    }
    
}
