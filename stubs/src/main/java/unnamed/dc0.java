/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls (the obfuscated supplier). */
package unnamed;

public interface dc0<T> {
    T a();
}
