/*
 * Turns a string or byte array into a lowercase hex MD5 digest by chaining hashString to
 * hashToHex, then md5, then digest, and finally HexUtils.
 */
package com.velvitra.utils;

import android.util.Log;

import java.security.MessageDigest;

public class DigestHelper {

    private static final String TAG = "e";

    public static String hashString(String txt) {
        if (txt == null) {
            return "";
        }

        // getBytes uses the platform default charset, so non-ASCII text is hashed in that
        // encoding.
        return hashToHex(txt.getBytes());
    }

    public static String hashToHex(byte[] data) {
        byte[] hash = md5(data);

        return HexUtils.toHexString(hash);
    }

    public static byte[] md5(byte[] data) {
        return digest(data, "MD5");
    }

    public static byte[] digest(byte[] data, String algorithm) {
        try {

            MessageDigest digester = MessageDigest
                    .getInstance(algorithm);
            digester.update(data);
            byte[] hash = digester.digest();
            return hash;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            // A failed lookup or update returns null, and HexUtils turns that into a null hex
            // string for callers of hashToHex.
            return null;
        }
    }
}
