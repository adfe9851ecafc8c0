/*
 * Reports the outcome of a login submit: success, or an error code with a message.
 */
package com.elrara.libs.login;

public interface SubmitCallback {

    void onSuccess();

    void onError(int code, String message);
}
