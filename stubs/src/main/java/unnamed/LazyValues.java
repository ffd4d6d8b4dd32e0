/* Stands in for the Kotlin runtime's LazyKt part that makes an initialized lazy value, under the name the code calls. */
package unnamed;

import kotlin.Lazy;

public class LazyValues {
    static <T> Lazy<T> lazyOf(T value) {
        return kotlin.LazyKt.lazyOf(value);
    }
}
