/*
 * Builds Kotlin Lazy values whose initializer runs on first access, choosing the implementation by
 * thread-safety mode; the one-argument overload always uses the synchronized implementation.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.UnsafeLazyImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

class LazyKt {
    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        Lazy result;
        switch (mode) {
            case SYNCHRONIZED:
                // The trailing 2 and null follow the Kotlin default-argument bridge form, marking
                // the null second argument as defaulted.
                result = new SynchronizedLazyImpl<>(initializer, null, 2, null);
                break;
            case PUBLICATION:
                result = new SafePublicationLazyImpl<>(initializer);
                break;
            case NONE:
                result = new UnsafeLazyImpl<>(initializer);
                break;
            default:
                // Not reached for the three modes handled above.
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyImpl<>(initializer, null, 2, null);
    }
}
