/* Stands in for the Kotlin runtime's publication-safe lazy value (package-private in kotlin) under the name the code calls. */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

final class SafePublicationLazyImpl<T> implements Lazy<T> {
    private static final Object UNSET = new Object();
    private final Function0<? extends T> initializer;
    private final AtomicReference<Object> value = new AtomicReference<>(UNSET);

    SafePublicationLazyImpl(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        // Keeps the initializer after the value is set, unlike Kotlin's version, which drops it so
        // what it captures can be freed.
        if (value.get() == UNSET) {
            value.compareAndSet(UNSET, initializer.invoke());
        }
        return (T) value.get();
    }

    @Override
    public boolean isInitialized() {
        return value.get() != UNSET;
    }
}
