/*
 * Process-wide holder of the current login. It caches the stored result in memory and loads it
 * from AuthStorage the first time it is needed. It sends phone logins with an AccountCallback,
 * which saves a successful result both in memory and in storage.
 */
package com.elrara.libs.login;

import android.content.Context;
import android.text.TextUtils;

import com.vanchu.libs.common.util.Logger;

public class LoginManager {

    private LoginResult auth;
    private Context appContext;
    private static LoginManager instance = null;

    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
        }
        return instance;
    }

    private LoginManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the caller's
        // activity.
        this.appContext = context.getApplicationContext();
    }

    public LoginResult getAuth() {
        if (auth == null) {
            auth = AuthStorage.load(appContext);
        }
        return auth;
    }

    public boolean isLoggedIn() {
        if (auth == null) {
            auth = AuthStorage.load(appContext);
        }

        if (auth == null) {
            return false;
        }

        String token = auth.getToken();
        long overdueTime = auth.getExpireTime();
        Logger.debug("ulex", "overdueTime=" + overdueTime + "," + "d=" + (overdueTime - System.currentTimeMillis()));
        // Logged in means a non-empty token and a non-zero expiry that has not passed. For
        // example, an expiry 5000 ms ahead gives true, and one 1 ms behind gives false.
        return !TextUtils.isEmpty(token) && (overdueTime != 0) && (overdueTime >= System.currentTimeMillis());
    }

    public void login(String phone, String code, SubmitCallback sessionCallback) {
        PhoneLoginRequest.send(appContext, phone, code, new AccountCallback(this, sessionCallback));
    }

    void saveAuth(LoginResult auth) {
        this.auth = auth;
        AuthStorage.save(appContext, auth);
    }
}
