package unnamed;

import kotlin.Lazy;

import java.io.Serializable;

/**
 * Not synchronized: concurrent first calls may run the initializer more than once.
 */
public final class UnsafeLazy<T>
        implements Lazy<T>, Serializable {
    private Object _value;
    private Initializer<? extends T> initializer;

    public UnsafeLazy(Initializer<? extends T> initializer) {
        Preconditions.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // The sentinel separates "not yet computed" from a computed null.
        this._value = UninitializedValue.INSTANCE;
    }

    public boolean isInitialized() {
        return this._value != UninitializedValue.INSTANCE;
    }


    @Override
    public T getValue() {
        if (this._value == UninitializedValue.INSTANCE) {
            Initializer localInitializer = this.initializer;
            if (localInitializer == null) {
                Preconditions.throwNpe();
                throw null;
            }
            // If invoke throws, the sentinel and the initializer both stay, so the next call tries
            // again.
            this._value = localInitializer.invoke();
            // Dropped after success so whatever it captured can be collected.
            this.initializer = ((Initializer) null);
        }
        return (T) this._value;
    }

    @Override
    public String toString() {
        // Never triggers initialization.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
