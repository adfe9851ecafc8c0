/*
 * Callbacks that the login view's host receives when login succeeds and when the countdown starts.
 */
package com.elrara.libs.login;

public interface LoginActionListener {
    
    void onLoginSuccess();
    
    void onCountdownStart();
}
