/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: a value source. */
package unnamed;

public interface Supplier<T> {
    T get();
}
