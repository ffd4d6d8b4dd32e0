/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: hears that flag values changed. */
package unnamed;

public interface ChangeListener {
    void onChange();
}
