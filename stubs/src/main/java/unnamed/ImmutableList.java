/* Stands in for Guava (not served) under the name the code calls: an immutable list. */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class ImmutableList<E> extends AbstractList<E> {
    boolean isPartialView() {
        return false;
    }

    /**
     * Always wraps the array; Guava returns empty or singleton lists for sizes 0 and 1.
     */
    @SuppressWarnings("unchecked")
    static <E> ImmutableList<E> asImmutableList(Object[] elements, int size) {
        return new ImmutableList<E>() {
            @Override
            public E get(int index) {
                Checks.checkIndex(index, size);
                return (E) elements[index];
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Override
    public Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new ListIndexIterator<>(this, index);
    }
}
