package com.elrara.libs.push;

// Discards the MiPush SDK's log output.
final class MiPushLogger implements com.xiaomi.channel.commonutils.logger.LoggerInterface {
    /**
     * PushSdkInitializer.init sets this logger in every process, main or not.
     */
    @Override
    public void log(String message, Throwable throwable) {
    }

    @Override
    public void log(String message) {
    }
}
