/*
 * Holds one login: a token, an absolute expiry in epoch milliseconds, a phone number and a user
 * id. It is built either from a server reply or from stored JSON.
 */
package com.elrara.libs.login;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult {

    private String token;
    private long expireTime;
    private String phone;
    private String userId;

    LoginResult(String token, long expireTime, String phone, String userId) {
        this.token = token;
        this.expireTime = expireTime;
        this.phone = phone;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    long getExpireTime() {
        return expireTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    static LoginResult parse(String phone, JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        // A missing data object or auth key throws JSONException to the caller; a missing userId
        // becomes an empty string.
        JSONObject data = json.getJSONObject("data");
        String token = data.getString("auth");
        // authLeftTime is a count of seconds that becomes an absolute expiry. For example, 3600
        // gives now plus 3,600,000 ms.
        long overdueTime = data.getLong("authLeftTime") * 1000 + System.currentTimeMillis();
        String userId = data.optString("userId");
        return new LoginResult(token, overdueTime, phone, userId);
    }
}
