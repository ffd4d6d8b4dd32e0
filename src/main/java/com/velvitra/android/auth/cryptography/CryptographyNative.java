package com.velvitra.android.auth.cryptography;

public final class CryptographyNative {
    static {
        new Companion();
        // Runs once on first class initialization; f1 and f2 cannot be called before the library
        // is loaded.
        System.loadLibrary("commons-cryptography");
    }

    // Encrypts the given bytes in the native library.
    public final native byte[] f1(byte[] json);

    // Decrypts the given bytes in the native library.
    public final native byte[] f2(byte[] data);

    public static final class Companion {
        private Companion() {
        }
    }
}
