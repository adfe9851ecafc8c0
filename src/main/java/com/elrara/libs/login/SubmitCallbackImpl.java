package com.elrara.libs.login;

import com.vanchu.libs.common.ui.ToastUtil;

class SubmitCallbackImpl implements SubmitCallback{
    final LoginView view;
    
    SubmitCallbackImpl(LoginView view){
        this.view = view;
    }
    
    @Override
    public void onSuccess() {
        view.isSubmitting = false;
        if(view.actionListener != null){
            view.actionListener.onConfirm();
        }
    }

    @Override
    public void onError(int statusCode, String errorMsg) {
        view.isSubmitting = false;
        ToastUtil.show(view.getContext(), errorMsg);
    }
    
}
