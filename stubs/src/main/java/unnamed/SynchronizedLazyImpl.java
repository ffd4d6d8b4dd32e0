/* Stands in for the Kotlin runtime's synchronized lazy value (package-private in kotlin) under the name the code calls. */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Unlike Kotlin's SynchronizedLazyImpl, this class is not Serializable and has no toString, so it
 * prints as a plain object.
 */
final class SynchronizedLazyImpl<T> implements Lazy<T> {
    private static final Object UNSET = new Object();
    private Function0<? extends T> initializer;
    private volatile Object value = UNSET;
    private final Object lock;

    SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock, int defaults, DefaultConstructorMarker marker) {
        this.initializer = initializer;
        this.lock = (defaults & 2) != 0 || lock == null ? this : lock;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        if (value == UNSET) {
            synchronized (lock) {
                if (value == UNSET) {
                    value = initializer.invoke();
                    initializer = null;
                }
            }
        }
        return (T) value;
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }
}
