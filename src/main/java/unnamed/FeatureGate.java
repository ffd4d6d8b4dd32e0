/*
 * Exposes static isEnabled and isAvailable checks that read GateFlags from one shared instance,
 * whose get() delegates to a supplier built from FeatureFlagsDefaults by the public constructor.
 */
package unnamed;

public final class FeatureGate implements Supplier {

    private static FeatureGate instance = new FeatureGate();

    private final Supplier<GateFlags> provider;

    private FeatureGate(Supplier<GateFlags> source) {
        this.provider = SupplierWrappers.wrapSupplier(source);
    }

    public static boolean isEnabled() {
        // Each call goes through get() again, so the flags are read from the provider every time;
        // a non-GateFlags value would throw ClassCastException at the cast.
        return ((GateFlags) instance.get()).isEnabled();
    }

    public static boolean isAvailable() {
        return ((GateFlags) instance.get()).isAvailable();
    }

    @Override
    public final Object get() {
        return provider.get();
    }

    /**
     * The default flags pass through wrapSupplier twice: here and again in the private constructor.
     */
    public FeatureGate() {
        this(SupplierWrappers.wrapSupplier(new FeatureFlagsDefaults()));
    }
}
