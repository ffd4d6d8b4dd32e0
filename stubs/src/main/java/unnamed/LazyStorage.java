/* Stands in for kotlin-reflect (not served) under the name the code calls: the store of lazily computed values (LockBasedStorageManager). */
package unnamed;

import kotlin.jvm.functions.Function0;

public class LazyStorage {
    public <T> ReadySource<T> createLazyValue(Function0<? extends T> computation) {
        kotlin.Lazy<? extends T> lazy = kotlin.LazyKt.lazy(computation);
        return new ReadySource<T>() {
            @Override
            public boolean isReady() {
                return lazy.isInitialized();
            }

            @Override
            public T invoke() {
                return lazy.getValue();
            }
        };
    }
}
