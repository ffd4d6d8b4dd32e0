/* Stands in for kotlin-reflect (not served) under the name the code calls: the variance of a projection (types.Variance, obfuscated). */
package unnamed;

public enum og2 {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}
