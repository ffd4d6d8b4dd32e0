/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: the measurement service's flags. */
package unnamed;

interface MeasurementFlagSource {
    boolean directlyMaybeLogErrorEvents();

    boolean compiled();
}
