/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: the flag group's default values. */
package unnamed;

final class FlagSource implements Supplier<FlagValues> {
    @Override
    public FlagValues get() {
        return new FlagValues() {
            @Override
            public boolean isFlagA() {
                return false;
            }

            @Override
            public boolean isFlagB() {
                return false;
            }

            @Override
            public boolean isFlagC() {
                return false;
            }

            @Override
            public boolean isFlagD() {
                return false;
            }

            @Override
            public long getLongFlag() {
                return 0;
            }
        };
    }
}
