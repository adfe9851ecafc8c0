/*
 * Drives the verification-code button through a countdown: construction disables it, each tick
 * shows the remaining whole seconds, and the finish restores the resource label and re-enables it.
 */
package com.elrara.libs.login;

import android.os.CountDownTimer;

import com.elrara.libs.R;

class CaptchaCountdownTimer extends CountDownTimer{
    final LoginView view;
    
    public CaptchaCountdownTimer(LoginView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        view.verifyButton.setEnabled(false);
    }

    @Override
    public void onTick(long millisUtilFinished) {
        // Integer division truncates, so 59500 ms left shows as 59.
        int countdown_seconds = (int) (millisUtilFinished / 1000);
        view.verifyButton.setText("重新获取" + String.valueOf(countdown_seconds) + "s");
    }

    @Override
    public void onFinish() {
        view.verifyButton.setText(view.getContext().getResources().getString(R.string.login_fetch_verification_code));
        view.verifyButton.setEnabled(true);
    }
}
