package com.elrara.libs.push;

/**
 * Decides whether a push message type that the library does not support itself is accepted.
 */
public interface PushTypeFilter {
    /**
     * Consulted only for types that PushMessageType.isSupported rejects; true keeps the message.
     */
    public boolean isAccepted(int type);
}
