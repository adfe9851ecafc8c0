/*
 * Callback for the outcome of a verification-code request, either success or a coded error.
 */
package com.elrara.libs.login;

interface CaptchaListener{
    void onSuccess();
    void onError(int statusCode, String errorMsg);
}
