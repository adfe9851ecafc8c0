/*
 * Requests a captcha for the phone, waits for the send to succeed, then submits the code the test
 * server recorded for that phone and waits for the login to succeed. Either error callback throws
 * an AssertionError with the server's message.
 */
package com.elrara.libs.login;

import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.Screens;

/** Signs in with the server's captcha, as the login screen does. */
public class Accounts {

    public static void logIn(String phone) {
        // A one-element array lets the anonymous listener set the flag, since it can't assign a
        // captured local.
        final boolean[] sent = {false};
        new QuickLoginClient(BaseApplication.appContext).sendCaptcha(phone, new CaptchaListener() {
            @Override
            public void onSuccess() {
                sent[0] = true;
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        Screens.await(() -> sent[0]);
        final boolean[] done = {false};
        // The captcha is looked up only after the send succeeded, so the server has issued one for
        // this phone.
        LoginManager.getInstance(BaseApplication.appContext).login(phone, Screens.server().captchaFor(phone),
                new SubmitCallback() {
                    @Override
                    public void onSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }
                });
        Screens.await(() -> done[0]);
    }
}
