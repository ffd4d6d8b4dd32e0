/* Stands in for kotlin-reflect (not served) under the name the code calls: the store of lazily computed values (LockBasedStorageManager). */
package unnamed;

public class LazyStorage {
    public <T> ReadySource<T> createLazyValue(Initializer<? extends T> computation) {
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
