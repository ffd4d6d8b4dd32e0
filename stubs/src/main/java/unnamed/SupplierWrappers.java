/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: suppliers that compute their value once. */
package unnamed;

final class SupplierWrappers {
    private SupplierWrappers() {
    }

    static <T> Supplier<T> wrapSupplier(Supplier<T> delegate) {
        return new Supplier<T>() {
            private volatile boolean done;
            private T value;

            @Override
            public T get() {
                if (!done) {
                    synchronized (this) {
                        if (!done) {
                            value = delegate.get();
                            done = true;
                        }
                    }
                }
                return value;
            }
        };
    }
}
