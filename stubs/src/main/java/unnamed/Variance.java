/* Stands in for kotlin-reflect (not served) under the name the code calls: the variance of a type parameter or projection. */
package unnamed;

public enum Variance {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}
