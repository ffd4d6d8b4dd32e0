/* Stands in for kotlin-reflect (not served) under the name the code calls: the variance of a type argument (types.model.TypeVariance). */
package unnamed;

public enum ProjectionVariance {
    INV, OUT, IN
}
