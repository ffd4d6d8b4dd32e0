/*
 * Exposes System.currentTimeMillis through an overridable instance method instead of a static
 * call.
 */
package com.velvitra.utils;

public class SystemClock {
    public SystemClock() {
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
