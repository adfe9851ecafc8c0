/*
 * Drives the library's login screen under Robolectric against the test server. One test checks
 * that a malformed phone is refused before any request. One checks that the right code starts the
 * countdown, logs in and keeps the auth for a later start of the app. One checks that a wrong code
 * shows the server's message and leaves the user logged out. Each test opens a fresh activity,
 * fills both fields, clicks a button and waits on a flag, the activity finishing or a toast.
 */
package com.elrara.libs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.elrara.apps.emmenia.AppTest;
import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.Screens;
import com.elrara.apps.emmenia.period.PeriodHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /** The app that embeds the library's login screen supplies this subclass. */
    public static class AppLoginActivity extends DTLoginActivity {
        /**
         * Set by the countdown hook, so the tests can wait until the captcha request has been
         * answered.
         */
        boolean countdownStarted;

        @Override
        protected int getSubmitBackgroundRes() {
            return 0;
        }

        @Override
        protected String getDefaultPhone() {
            return null;
        }

        @Override
        protected int getPhoneIconRes() {
            return 0;
        }

        @Override
        protected int getVerifyIconRes() {
            return 0;
        }

        @Override
        protected void onCountdownStart() {
            countdownStarted = true;
        }
    }

    static AppLoginActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        return Robolectric.buildActivity(AppLoginActivity.class).setup().get();
    }

    static void type(AppLoginActivity login, String phone, String code) {
        ((EditText) login.findViewById(R.id.dt_login_phone_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.dt_login_verify_edt)).setText(code);
    }

    @Test
    public void invalidPhoneIsRefused() {
        AppLoginActivity login = open();
        type(login, "12345", "");
        login.findViewById(R.id.dt_login_verify_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The phone was refused on the client, so no captcha request reached the server.
        assertTrue(Screens.server().requests("/mobi/v1/captcha/quick_login.json").isEmpty());
    }

    @Test
    public void theRightCodeLogsInAndTheAuthIsKept() {
        AppLoginActivity login = open();
        type(login, "13912345678", "");
        Button verify = login.findViewById(R.id.dt_login_verify_btn);
        verify.performClick();
        Screens.await(() -> login.countdownStarted);
        assertFalse(verify.isEnabled());
        // One second into the countdown, the button's label reads 59 seconds left.
        Screens.idle(1000);
        assertEquals("重新获取59s", verify.getText().toString());

        type(login, "13912345678", Screens.server().captchaFor("13912345678"));
        login.findViewById(R.id.dt_login_submit_btn).performClick();
        // The screen finishing is the sign that the login succeeded.
        Screens.await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        LoginManager manager = LoginManager.getInstance(BaseApplication.appContext);
        assertTrue(manager.isLoggedIn());
        String token = manager.getAuth().getToken();
        try {
            // Clearing the cached manager makes the checks below run as they would after the app
            // starts again.
            setStatic("com.elrara.libs.login.LoginManager", "instance", null);   // a later start of the app
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        assertEquals(token, PeriodHelper.getAuth());
        assertEquals("u13912345678", PeriodHelper.getUserKey());
    }

    @Test
    public void aWrongCodeShowsTheServersErrorMessage() {
        AppLoginActivity login = open();
        type(login, "13912345678", "");
        login.findViewById(R.id.dt_login_verify_btn).performClick();
        Screens.await(() -> login.countdownStarted);
        // The code is chosen to differ from the real one: a captcha of "000000" gets "111111", and
        // any other gets "000000".
        type(login, "13912345678", "000000".equals(Screens.server().captchaFor("13912345678")) ? "111111" : "000000");
        login.findViewById(R.id.dt_login_submit_btn).performClick();
        Screens.await(() -> "你的验证码不正确，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejected code, the screen stays open and no login is kept.
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance(BaseApplication.appContext).isLoggedIn());
    }
}
