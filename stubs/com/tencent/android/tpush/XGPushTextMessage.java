/*
 * Stand-in for the Tencent XG push SDK (no registry serves it): written from its callers.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String content;

    public XGPushTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
