/*
 * Ad-module logging that forwards every call unchanged to the common library's Logger, including
 * the debug switch.
 */
package com.elrara.dsp.dtdsp.util;

/**
 * 广告模块日志
 */
public class Logger {

    public static void setDebug(boolean enabled) {
        com.vanchu.libs.common.util.Logger.setDebug(enabled);
    }

    public static void log(String tag, String msg) {
        com.vanchu.libs.common.util.Logger.log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        com.vanchu.libs.common.util.Logger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        com.vanchu.libs.common.util.Logger.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        com.vanchu.libs.common.util.Logger.warn(tag, msg);
    }

    /**
     * Throwables are routed to the library's exception logger.
     */
    public static void error(Throwable e) {
        com.vanchu.libs.common.util.Logger.logException(e);
    }
}
