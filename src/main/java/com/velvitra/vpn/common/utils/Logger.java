/*
 * Accepts error and warning messages, with or without a throwable, and discards them: every method
 * body is empty.
 */
package com.velvitra.vpn.common.utils;

public class Logger {
    public static void error(String tag, String message) {
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
    }

    public static void warn(String tag, String message) {
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
    }
}
