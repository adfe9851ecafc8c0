/*
 * Routes clicks on the login screen by view id: the verify button requests a code, the submit
 * button logs in, and the protocol text calls the protocol handler; other ids are ignored.
 */
package com.elrara.libs.login;

import android.view.View;

import com.elrara.libs.R;

class LoginClickListener implements View.OnClickListener{
    final LoginView view;
    
    LoginClickListener(LoginView view){
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dt_login_verify_btn){
            view.requestVerifyCode();
        }else if(v.getId() == R.id.dt_login_submit_btn){
            view.submitLogin();
        }else if(v.getId() == R.id.dt_login_protocol_txt){
            view.onProtocolClick();
        }
    }    
}
