/*
 * Declares an empty final generic class with two type parameters.
 */
package unnamed;

public final class Pair<K, V> {
}
