/* Stands in for Guava (not served) under the name the code calls: a list iterator over positions (AbstractIndexedListIterator). */
package unnamed;

import java.util.NoSuchElementException;

abstract class AbstractIndexIterator<E> extends UnmodifiableListIterator<E> {
    private final int size;
    private int position;

    protected AbstractIndexIterator(int size, int position) {
        // Position is taken without a range check here, unlike Guava, which throws
        // IndexOutOfBoundsException when it lies outside 0 to size.
        this.size = size;
        this.position = position;
    }

    protected abstract E getItem(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return getItem(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return getItem(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}
