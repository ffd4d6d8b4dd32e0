/*
 * Computes MD5 digests and their lowercase hex form like DigestHelper, but checks for null at each
 * step: hashString and hashToHex return an empty string for null input, and md5 returns null.
 */
package com.velvitra.utils;

import android.util.Log;

import java.security.MessageDigest;

public class DigestUtils {

    private static final String TAG = "l";

    public static byte[] digest(byte[] data, String algorithm) {
        try {

            MessageDigest digester = MessageDigest
                    .getInstance(algorithm);
            digester.update(data);
            byte[] hash = digester.digest();
            return hash;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            // Failure yields null rather than an exception, so hashToHex can still return null
            // when MessageDigest cannot supply the algorithm.
            return null;
        }
    }

    public static String hashToHex(byte[] data) {

        if (data == null) {
            return "";
        }

        byte[] hash = md5(data);

        return HexUtils.toHexString(hash);
    }

    public static byte[] md5(byte[] data) {
        if (data == null) {
            return null;
        } else {
            return digest(data, "MD5");

        }
    }

    public static String hashString(String txt) {
        if (txt == null) {
            return "";
        }

        // The bytes come from the platform default charset.
        return hashToHex(txt.getBytes());
    }
}
