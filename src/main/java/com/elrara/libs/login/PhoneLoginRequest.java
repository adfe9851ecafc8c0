/*
 * Posts a phone number and verification code to the login endpoint. The reply goes to a
 * LoginCallbackAdapter that also holds the context and phone.
 */
package com.elrara.libs.login;

import android.content.Context;

import com.elrara.libs.config.ApiConfig;
import com.elrara.libs.http.ApiRequestBuilder;

class PhoneLoginRequest {

    private static final String LOGIN_URL = ApiConfig.baseUrl + "/mobi/v1/login/phone.json";

    static void send(Context context, String phone, String captcha, LoginCallback callback) {
        ApiRequestBuilder.createWithCallback(context, LOGIN_URL, new LoginCallbackAdapter(callback, context, phone))
                .addParam("phone", phone)
                .addParam("code", captcha)
                .post();
    }
}
