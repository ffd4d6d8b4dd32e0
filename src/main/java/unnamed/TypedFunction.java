/*
 * Subtype of Transform from P to R that adds no members of its own.
 */
package unnamed;

public interface TypedFunction<P, R> extends Transform<P, R> {
}
