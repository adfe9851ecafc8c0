/*
 * Stand-in for the WeChat/QQ share SDKs behind com.vanchu.libs.share (no registry serves them).
 */
package com.vanchu.libs.share.platform;

public class AuthConfig {
    final String accessToken;
    final String scopes;

    public AuthConfig(String accessToken, String scopes) {
        this.accessToken = accessToken;
        this.scopes = scopes;
    }
}
