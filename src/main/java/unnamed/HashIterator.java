/*
 * Walks a HashCollection by slot index, asking the collection for its first index and then for
 * each following index, while subclasses decide through valueAt what each index yields. It fails
 * fast with ConcurrentModificationException when the collection's modCount no longer equals the
 * value the iterator expects.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class HashIterator<T> implements Iterator<T> {
    private final HashCollection map;
    private int expectedModCount;
    private int nextIndex;
    private int lastReturned;

    HashIterator(HashCollection map) {
        this.map = map;
        this.expectedModCount = map.modCount;
        this.nextIndex = map.firstIndex();
        this.lastReturned = -1;
    }

    private final void checkForComodification() {
        if (map.modCount != expectedModCount) throw new ConcurrentModificationException();
    }

    public boolean hasNext() {
        // A negative index from firstIndex or nextIndex marks the end of the iteration.
        return nextIndex >= 0;
    }

    public T next() {
        checkForComodification();
        if (!hasNext()) throw new NoSuchElementException();
        lastReturned = nextIndex;
        T result = valueAt(lastReturned);
        nextIndex = map.nextIndex(nextIndex);
        return result;
    }

    public void remove() {
        checkForComodification();
        Checks.checkState(lastReturned >= 0, "no calls to next() since the last call to remove()");
        // The expected count is raised before removing so the next check still passes, assuming
        // map.remove raises modCount by the same 32.
        expectedModCount += 32;
        map.remove(map.keys[lastReturned]);
        nextIndex = HashCollection.indexAfterRemove(nextIndex, lastReturned);
        // Clearing lastReturned blocks a second remove() until next() is called again.
        lastReturned = -1;
    }

    abstract T valueAt(int i);
}
