package unnamed;

public final class FeatureGate implements dc0 {

    /**
     * Shared instance built at class load through the public no-argument constructor.
     */
    private static FeatureGate instance = new FeatureGate();

    private final dc0<GateFlags> provider;

    private FeatureGate(dc0<GateFlags> source) {
        this.provider = gc0.a(source);
    }

    public static boolean isEnabled() {
        return ((GateFlags) instance.a()).isEnabled();
    }

    public static boolean isAvailable() {
        return ((GateFlags) instance.a()).isAvailable();
    }

    @Override
    public final Object a() {
        return (GateFlags) provider.a();
    }

    /**
     * The default flags pass through gc0.a twice: here and again in the private constructor.
     */
    public FeatureGate() {
        this(gc0.a(new DefaultFeatureFlags()));
    }
}
