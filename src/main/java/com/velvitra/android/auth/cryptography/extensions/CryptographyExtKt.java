/*
 * Static helpers that encrypt or decrypt a byte array through the same lazily created
 * CryptographyNative that Cryptography uses, without needing a Cryptography instance.
 */
package com.velvitra.android.auth.cryptography.extensions;

import androidx.annotation.Keep;

import com.velvitra.android.auth.cryptography.Cryptography;

import kotlin.jvm.internal.Intrinsics;

public final class CryptographyExtKt {
    /**
     * Get a receiver-like encrypted extension.
     *
     * @receiver The data to be encrypted.
     * @return The encrypted data.
     */
    @Keep
    public static final byte[] encrypt(byte[] $this$encrypt) {
        // A null argument throws here, naming the parameter, before native code is reached.
        Intrinsics.checkNotNullParameter($this$encrypt, "$this$encrypt");
        return Cryptography.Companion.getCryptographyNative().f1($this$encrypt);
    }

    @Keep
    public static final byte[] decrypt(byte[] $this$decrypt) {
        // Same null guard as encrypt, before the array goes to the native f2.
        Intrinsics.checkNotNullParameter($this$decrypt, "$this$decrypt");
        return Cryptography.Companion.getCryptographyNative().f2($this$decrypt);
    }
}
