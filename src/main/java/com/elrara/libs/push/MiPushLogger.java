package com.elrara.libs.push;

// Discards the MiPush SDK's log output.
final class MiPushLogger implements com.xiaomi.a.a.c.a_2 {
    @Override
    public void a(String message, Throwable throwable) {
    }

    @Override
    public void a(String message) {
    }
}
