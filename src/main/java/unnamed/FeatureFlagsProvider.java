/*
 * Serves GateFlags from a delegate supplier, passed through SupplierWrappers.wrapSupplier in both
 * constructors; the static isEnabled reads flags through a shared instance built from
 * FeatureFlagsDefaults.
 */
package unnamed;

public final class FeatureFlagsProvider implements Supplier {

    private static FeatureFlagsProvider INSTANCE = new FeatureFlagsProvider();

    private final Supplier<GateFlags> delegate;

    private FeatureFlagsProvider(Supplier<GateFlags> delegate) {
        this.delegate = SupplierWrappers.wrapSupplier(delegate);
    }

    public FeatureFlagsProvider() {
        this(SupplierWrappers.wrapSupplier(new FeatureFlagsDefaults()));
    }

    /**
     * Reads through the static INSTANCE, so every caller shares one flag source.
     */
    public static boolean isEnabled() {
        return ((GateFlags) INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return delegate.get();
    }
}
