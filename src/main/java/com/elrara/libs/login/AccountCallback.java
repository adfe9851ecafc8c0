/*
 * Connects a login request's outcome to the caller. On success it saves the result through
 * LoginManager and sets the session login state to true, then notifies the submit callback. On
 * error it only forwards the code and message.
 */
package com.elrara.libs.login;

class AccountCallback implements LoginCallback {

    final LoginManager manager;
    final SubmitCallback callback;

    AccountCallback(LoginManager manager, SubmitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginResult auth) {
        // Saving comes first, so the callback runs after the login is already stored and cached.
        manager.saveAuth(auth);
        SessionState.getInstance().setLoginState(true);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }
}
