package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Static shorthands that forward to the matching lazy factory.
 */
public final class Singles extends LazyValues {

    /**
     * Returns a lazy value computed by the given initializer.
     */
    public static <T> Lazy<T> defer(Initializer<? extends T> lambda) {
        return LazyJvm.lazy(lambda);
    }

    /**
     * Returns a lazy value computed by the given initializer in the given thread-safety mode.
     */
    public static <T> Lazy<T> deferOn(LazyThreadSafetyMode mode, Initializer<? extends T> lambda) {
        // mode decides how concurrent first reads of the value are synchronized.
        return LazyJvm.lazyWithMode(mode, lambda);
    }

    /**
     * Returns a lazy value that already holds the given value.
     */
    public static <T> Lazy<T> just(T t) {
        return LazyValues.lazyOf(t);
    }
}
