/*
 * Receives a parsed login result, or a status code with its message.
 */
package com.elrara.libs.login;

interface LoginCallback {
	
	void onSuccess(LoginResult result);
	
	void onError(int statusCode, String errorMsg);
	
}
