/*
 * Declares an empty generic interface whose type parameter is bounded by ResolvableValue.
 */
package unnamed;

public interface Resolvable<T extends ResolvableValue> {
}
