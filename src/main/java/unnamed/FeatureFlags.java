/*
 * Exposes flag values through static getters that all read from one shared instance. That
 * instance's get() asks its wrapped Supplier for a FlagValues object on every call. The public
 * constructor builds the default source from FlagSource and passes it through
 * SupplierWrappers.wrapSupplier twice: once there and once in the private constructor.
 */
package unnamed;

/**
 * Static access to the flag values.
 */
public final class FeatureFlags implements Supplier {
    private static FeatureFlags INSTANCE = new FeatureFlags();

    private final Supplier<FlagValues> delegate;

    private FeatureFlags(Supplier<FlagValues> delegate) {
        this.delegate = SupplierWrappers.wrapSupplier(delegate);
    }

    public static boolean isFlagA() {
        return ((FlagValues) INSTANCE.get()).isFlagA();
    }

    public static boolean isFlagB() {
        return ((FlagValues) INSTANCE.get()).isFlagB();
    }

    public static boolean isFlagC() {
        return ((FlagValues) INSTANCE.get()).isFlagC();
    }

    public static boolean isFlagD() {
        return ((FlagValues) INSTANCE.get()).isFlagD();
    }

    public static long getLongFlag() {
        return ((FlagValues) INSTANCE.get()).getLongFlag();
    }

    @Override
    public final Object get() {
        return (FlagValues) delegate.get();
    }

    public FeatureFlags() {
        this(SupplierWrappers.wrapSupplier(new FlagSource()));
    }
}
