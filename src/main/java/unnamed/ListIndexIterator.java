/*
 * Index-based iterator over an immutable list that starts at the given index, passing the size and
 * start to the base and supplying elements by position through getItem.
 */
package unnamed;

final class ListIndexIterator<E> extends AbstractIndexIterator<E> {
    private final ImmutableList<E> list;

    ListIndexIterator(ImmutableList<E> list, int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    protected final E getItem(int index) {
        return this.list.get(index);
    }
}
