/*
 * Caches one lazily built value per instance for subclasses: getOrCreate runs the supplied block
 * once under the instance lock, then returns the stored value.
 */
package com.velvitra.vpn.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public abstract class SynchronizedLazy<T> {

    /**
     * Volatile so a thread on the unlocked fast path sees a fully published value.
     */
    private volatile T value;

    // Double-checked locking: the block runs at most once while the value is unset
    protected final T getOrCreate(Function0<? extends T> initializationBlock) {
        Intrinsics.checkNotNullParameter(initializationBlock, "initializationBlock");
        if (this.value == null) {
            synchronized (this) {
                T it;
                // Checked again under the lock because another thread may have set the value while
                // this one waited.
                if (this.value != null) {
                    it = this.value;
                    if (it == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    this.value = initializationBlock.invoke();
                    it = this.value;
                    // A null result is stored as null and throws, so the next call runs the block
                    // again.
                    if (it == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                return it;
            }
        }
        T t = this.value;
        if (t == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return t;
    }
}
