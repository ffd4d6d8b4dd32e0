/*
 * Supplies the zero-argument Kotlin function Cryptography's lazy value calls; each invoke builds a
 * new CryptographyNative.
 */
package com.velvitra.android.auth.cryptography;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NativeFactory extends Lambda<CryptographyNative> implements Function0<CryptographyNative> {
    public final static NativeFactory INSTANCE = new NativeFactory();

    NativeFactory() {
        // Zero is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final CryptographyNative invoke() {
        return new CryptographyNative();
    }
}
