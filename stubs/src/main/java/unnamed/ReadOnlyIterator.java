/* Stands in for Guava (not served) under the name the code calls: an iterator that cannot remove (UnmodifiableIterator). */
package unnamed;

import java.util.Iterator;

public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    @Deprecated
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
