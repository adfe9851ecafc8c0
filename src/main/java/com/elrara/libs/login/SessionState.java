/*
 * Process-wide login flag held in a single eagerly created instance; it starts false and is not
 * persisted.
 */
package com.elrara.libs.login;

/**
 * 本进程内的登录状态
 */
class SessionState {
    private static final SessionState instance = new SessionState();
    private boolean loggedIn;

    static SessionState getInstance() {
        return instance;
    }

    void setLoginState(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    boolean isLoggedIn() {
        return loggedIn;
    }
}
