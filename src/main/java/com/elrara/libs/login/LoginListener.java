/*
 * Receives LoginView events for a login activity and passes them on to it.
 */
package com.elrara.libs.login;

import com.vanchu.libs.common.ui.ToastUtil;

class LoginListener implements LoginActionListener {

    final DTLoginActivity activity;

    LoginListener(DTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        // A late login reply may arrive after the screen is gone, so the toast and finish are
        // skipped in that case.
        if (!activity.hasDestroyed() && !activity.isFinishing()) {
            ToastUtil.show(activity, "登录成功");
            activity.finish();
        }
    }

    @Override
    public void onCountdownStart() {
        activity.onCountdownStart();
    }
}
