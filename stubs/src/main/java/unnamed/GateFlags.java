/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: the values of a feature gate's flags. */
package unnamed;

interface GateFlags {
    boolean isEnabled();

    boolean isAvailable();
}
