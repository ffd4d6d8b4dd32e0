/*
 * Computes a value on first getValue() and caches it, with no synchronization, so concurrent first
 * calls can run the initializer more than once. A sentinel marks the not-yet-computed state, and
 * the initializer is dropped once it has run.
 */
package unnamed;

import kotlin.Lazy;

import java.io.Serializable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UnsafeLazy<T>
        implements Lazy<T>, Serializable {
    private Object _value;
    private Function0<? extends T> initializer;

    public UnsafeLazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // The sentinel, not null, marks the unset state, so an initializer that returns null is
        // still cached.
        this._value = UninitializedValue.INSTANCE;
    }

    public boolean isInitialized() {
        return this._value != UninitializedValue.INSTANCE;
    }


    @Override
    public T getValue() {
        // If the initializer throws, _value keeps the sentinel and initializer is kept, so the
        // next call tries again.
        if (this._value == UninitializedValue.INSTANCE) {
            Function0<? extends T> localInitializer = this.initializer;
            if (localInitializer == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this._value = localInitializer.invoke();
            // Dropping the initializer after success frees whatever it captured.
            this.initializer = null;
        }
        return (T) this._value;
    }

    @Override
    public String toString() {
        // The check comes first so that printing never triggers the computation.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
