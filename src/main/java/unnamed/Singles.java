package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Static shorthands that forward to the matching lazy factory.
 */
public final class Singles {

    /**
     * Returns a lazy value computed by the given initializer.
     */
    public static <T> Lazy<T> defer(Function0<? extends T> lambda) {
        return LazyKt.lazy(lambda);
    }

    /**
     * Returns a lazy value computed by the given initializer in the given thread-safety mode.
     */
    public static <T> Lazy<T> deferOn(LazyThreadSafetyMode mode, Function0<? extends T> lambda) {
        // mode decides how concurrent first reads of the value are synchronized.
        return LazyKt.lazy(mode, lambda);
    }

    /**
     * Returns a lazy value that already holds the given value.
     */
    public static <T> Lazy<T> just(T t) {
        return LazyKt.lazyOf(t);
    }
}
