/*
 * Lists push message types; only type 1, opening a link, is supported.
 */
package com.elrara.libs.push;

/**
 * 推送消息类型：1 打开链接
 */
public class PushMessageType {
    public static final int LINK = 1;

    public static boolean isSupported(int type) {
        return type == LINK;
    }
}
