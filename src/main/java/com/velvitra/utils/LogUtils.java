/*
 * Static pass-throughs to android.util.Log: both log overloads write at debug level, and error
 * writes at error level with the throwable attached.
 */
package com.velvitra.utils;

import android.util.Log;

/**
 * The app's log: debug messages and errors with their cause.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
