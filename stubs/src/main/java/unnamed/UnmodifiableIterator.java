/* Stands in for Guava (not served) under the name the code calls: an iterator that cannot remove. */
package unnamed;

public abstract class UnmodifiableIterator<E> extends ReadOnlyIterator<E> {
    protected UnmodifiableIterator() {
    }
}
