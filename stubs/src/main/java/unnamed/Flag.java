/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: one phenotype flag; without Play services it keeps its default. */
package unnamed;

public final class Flag<T> {
    private final String name;
    private final T defaultValue;

    Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return name + "=" + defaultValue;
    }
}
