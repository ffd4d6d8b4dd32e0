/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: a feature gate's default values, off. */
package unnamed;

final class FeatureFlagsDefaults implements Supplier<GateFlags> {
    @Override
    public GateFlags get() {
        return new GateFlags() {
            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public boolean isAvailable() {
                return false;
            }
        };
    }
}
