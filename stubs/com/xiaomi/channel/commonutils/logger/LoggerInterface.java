/*
 * Stand-in for the Xiaomi MiPush SDK (no registry serves it): the SDK's log sink.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String message, Throwable throwable);

    void log(String message);
}
