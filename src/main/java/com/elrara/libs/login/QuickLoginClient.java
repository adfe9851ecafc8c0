/*
 * Client for the quick-login endpoint. It checks phone numbers against a pattern and posts a phone
 * number to request a verification code, routing the reply to a CaptchaListener through
 * CaptchaResponseCallback.
 */
package com.elrara.libs.login;

import android.content.Context;
import android.text.TextUtils;

import com.elrara.libs.config.ApiConfig;
import com.elrara.libs.http.ApiRequestBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class QuickLoginClient{
    private static final String quickLoginUrl = ApiConfig.baseUrl + "/mobi/v1/captcha/quick_login.json";
    Context context;
    
    QuickLoginClient(Context context){
        this.context = context;
    }
    boolean isValidPhone(String phone){
        boolean isValid = false;
        // Null or empty input returns false before any regex work.
        if(TextUtils.isEmpty(phone)){
            return isValid;
        }
        // Accepts exactly 11 digits, starting with 1 and then a second digit from 3 to 8; for
        // example 13812345678 matches and 12812345678 does not.
        String PHONE_REGEX = "^1[345678][0-9]{9}$";
        Pattern pattern = Pattern.compile(PHONE_REGEX);
        Matcher matcher = pattern.matcher(phone);
        isValid = matcher.matches();
        return isValid;
    }
    void sendCaptcha(String phone, CaptchaListener listener){
        ApiRequestBuilder.createWithCallback(context, quickLoginUrl, new CaptchaResponseCallback(this, listener))
                .addParam("phone", phone)
                .post();
    }
}
