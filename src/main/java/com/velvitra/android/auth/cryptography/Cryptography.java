/*
 * Hands byte arrays to a CryptographyNative instance, whose f1 and f2 methods run in a native
 * library, for encryption and decryption. That instance is built lazily by NativeFactory on the
 * first call to getCryptographyNative and reused after that. Kotlin's default lazy synchronizes
 * creation, so concurrent first calls still produce one instance.
 */
package com.velvitra.android.auth.cryptography;

import androidx.annotation.Keep;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class Cryptography {
    /**
     * Static, so every Cryptography object and the extension functions share one value, and
     * NativeFactory.INSTANCE runs at most once.
     */
    private final static Lazy<CryptographyNative> nativeLazy = LazyKt.lazy(NativeFactory.INSTANCE);

    /**
     * Encrypts data.
     *
     * @param json The data to be encrypted.
     * @return The encrypted data.
     */
    @Keep
    public final byte[] encrypt(byte[] json) {
        return Companion.getCryptographyNative().f1(json);
    }

    /**
     * Decrypts data.
     *
     * @param data The data to be decrypted.
     * @return The decrypted data.
     */
    @Keep
    public final byte[] decrypt(byte[] data) {
        return Companion.getCryptographyNative().f2(data);
    }

    /**
     * Static singleton through which callers such as CryptographyExtKt reach the native object
     * without creating a Cryptography.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        final static KProperty[] cryptographyNativeProperties = { Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "cryptographyNative", "getCryptographyNative$cryptography_release()Lcom/velvitra/android/auth/cryptography/CryptographyNative;")) };

        private Companion() {
        }

        /**
         * The first call constructs CryptographyNative, whose static initializer loads the
         * commons-cryptography library, so that load waits until this point.
         */
        public final CryptographyNative getCryptographyNative() {
            Lazy lazy = nativeLazy;
            KProperty property = cryptographyNativeProperties[0];
            return (CryptographyNative) lazy.getValue();
        }
    }
}
