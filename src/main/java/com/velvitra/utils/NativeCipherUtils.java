/*
 * Encodes a string as UTF-8, passes the bytes through Native.f3 and returns the result as Base64
 * without line wrapping.
 */
package com.velvitra.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class NativeCipherUtils {
    public static String encryptToBase64(String str) throws Exception {
        byte[] encryptedBytes = transform(str.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }

    public static byte[] transform(byte[] input) throws Exception {
        // Requires Native.load to have run first; exceptions from the native call propagate to the
        // caller.
        return Native.f3(input);
    }
}
