/*
 * Derives per-user identity strings from the login manager, which is looked up through the
 * application context on every call. Period data is kept apart per user, so these strings act as
 * keys. The string methods return "" when nobody is logged in.
 */
package com.elrara.apps.emmenia.period;

import android.text.TextUtils;

import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.libs.login.LoginManager;
import com.elrara.libs.login.LoginResult;

/**
 * 当前用户：经期数据按用户分开保存，未登录用户为 ""
 */
public class PeriodHelper {

    private static LoginManager loginManager() {
        return LoginManager.getInstance(BaseApplication.appContext);
    }

    public static boolean hasAuth() {
        return loginManager().isLoggedIn();
    }

    public static String getAuth() {
        return hasAuth() ? loginManager().getAuth().getToken() : "";
    }

    /** 登录接口不返回 pauth */
    public static String getPauth() {
        return "";
    }

    public static String getUserKey() {
        if (!hasAuth()) {
            return "";
        }
        LoginResult auth = loginManager().getAuth();
        // Prefers the user id and falls back to the phone number when the id is null or empty.
        return TextUtils.isEmpty(auth.getUserId()) ? auth.getPhone() : auth.getUserId();
    }

    public static String getUserSuffix() {
        return getUserKey();
    }
}
