/*
 * Keeps a static Context and loads the velvitra-utils native library, whose functions back the
 * native methods declared here. load must run before any of those methods is called, because until
 * the library is loaded the JVM has no implementation to bind them to.
 */
package com.velvitra.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public class Native {
    @SuppressLint(value = {"StaticFieldLeak"})
    private static Context sContext;

    /**
     * Returns null until load has stored a context.
     */
    public static Context getContext() {
        return sContext;
    }

    public static void load(Context context) {
        sContext = context;
        System.loadLibrary("velvitra-utils");
    }

    static native byte[] f1(byte[] input) throws Exception;

    static native byte[] f10();

    static native byte[] f2(byte[] input) throws Exception;

    static native byte[] f3(byte[] input) throws Exception;

    static native byte[] f4(byte[] input) throws Exception;

    static native String f5();

    static native String f6();

    static native String f7();

    static native String f8();

    static native byte[] f9();
}
