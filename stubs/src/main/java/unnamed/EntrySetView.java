/* Stands in for Guava (not served) under the name the code calls: an immutable set (ImmutableSet). */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public abstract class EntrySetView<E> extends AbstractSet<E> {
    private transient ImmutableList<E> asList;

    public abstract ReadOnlyIterator<E> iteratorImpl();

    @Override
    public Iterator<E> iterator() {
        return iteratorImpl();
    }

    Object[] internalArray() {
        return null;
    }

    int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    int copyIntoArray(Object[] dst, int offset) {
        for (E element : this) {
            dst[offset++] = element;
        }
        return offset;
    }

    abstract boolean isPartialView();

    boolean isHashCodeFast() {
        return false;
    }

    public ImmutableList<E> asList() {
        ImmutableList<E> result = asList;
        if (result == null) {
            asList = result = createAsList();
        }
        return result;
    }

    ImmutableList<E> createAsList() {
        return ImmutableList.asImmutableList(toArray(), size());
    }
}
