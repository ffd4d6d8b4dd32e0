package unnamed;

public final class FeatureGate implements dc0 {

    /**
     * Shared instance built at class load through the public no-argument constructor.
     */
    private static FeatureGate instance = new FeatureGate();

    private final dc0<FeatureFlags> provider;

    private FeatureGate(dc0<FeatureFlags> source) {
        this.provider = gc0.a(source);
    }

    public static boolean isEnabled() {
        return ((FeatureFlags) instance.a()).isEnabled();
    }

    public static boolean isAvailable() {
        return ((FeatureFlags) instance.a()).isAvailable();
    }

    @Override
    public final Object a() {
        return (FeatureFlags) provider.a();
    }

    /**
     * The default flags pass through gc0.a twice: here and again in the private constructor.
     */
    public FeatureGate() {
        this(gc0.a(new DefaultFeatureFlags()));
    }
}
