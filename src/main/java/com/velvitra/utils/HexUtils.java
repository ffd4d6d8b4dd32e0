/*
 * Renders bytes as lowercase hex, two characters per byte, and returns null for a null array.
 */
package com.velvitra.utils;

public class HexUtils {
    private final static String HEX_CHARS = "0123456789abcdef";

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension: byte 0xF3 is -13, -13 >> 4 is -1, and -1 & 0xF gives
            // 15, so the output is 'f' followed by '3'.
            sb.append(HEX_CHARS.charAt((bytes[i] >> 4) & 0xF));
            sb.append(HEX_CHARS.charAt(bytes[i] & 0xF));
        }
        return sb.toString();
    }
}
