/*
 * Stores one login result in a private preferences file as Base64-wrapped JSON and reads it back.
 * save converts the result to JSON, wraps it and writes it under a single key. load reverses those
 * steps and returns null when nothing is stored or any step fails. Every call shares one
 * preferences handle, created on first use.
 */
package com.elrara.libs.login;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import com.elrara.libs.codec.Base64Codec;
import com.elrara.libs.prefs.PrefsStore;

class AuthStorage {

    /**
     * Created on first use and kept for the process, so a context passed on any later call is
     * ignored.
     */
    private static PrefsStore prefs;

    static void save(Context context, LoginResult auth) {
        String jsonString = toJson(auth);
        // A JSON failure returns null here, so nothing is written and any earlier saved value
        // stays.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        jsonString = Base64Codec.encode(jsonString);
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        getPrefs(context).putString("accout_data", jsonString);
    }

    private static PrefsStore getPrefs(Context context) {
        if (prefs == null) {
            prefs = new PrefsStore(context, "com_elrara_apps_account_data");
        }
        return prefs;
    }

    static LoginResult load(Context context) {
        String txt = getPrefs(context).getString("accout_data", "");
        if (!TextUtils.isEmpty(txt)) {
            txt = Base64Codec.decode(txt);
            if (!TextUtils.isEmpty(txt)) {
                return fromJson(txt);
            }
        }
        return null;
    }

    private static String toJson(LoginResult auth) {
        // A null auth or a failing put throws inside the try, so the method returns null instead
        // of partial JSON.
        String result = null;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("auth", auth.getToken());
            jsonObj.put("overdue_time", auth.getExpireTime());
            jsonObj.put("user_phone_number", auth.getPhone());
            jsonObj.put("user_id", auth.getUserId());
            result = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static LoginResult fromJson(String authJson) {
        LoginResult auth = null;
        if (TextUtils.isEmpty(authJson)) {
            return null;
        }
        // A missing key or a wrong type throws inside the try, so the caller gets null rather than
        // a half-filled result.
        try {
            JSONObject jsonObj = new JSONObject(authJson);
            String token = jsonObj.getString("auth");
            String phone = jsonObj.getString("user_phone_number");
            long overdueTime = jsonObj.getLong("overdue_time");
            String userId = jsonObj.getString("user_id");
            auth = new LoginResult(token, overdueTime, phone, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return auth;
    }
}
