/*
 * Iterates a HybridMap's entries: first each entry of its overflowEntries map, then the items of
 * entryList from last to first; remove is not supported.
 */
package unnamed;

import java.util.Iterator;

final class EntryIterator implements Iterator {
  private Iterator entrySetIterator;

  private final HybridMap owner;
  private int listIndex;

  EntryIterator(HybridMap owner) {
    this.owner = owner;
    // Starts at size(), and next() decrements before reading, so a list of 3 yields indexes 2, 1,
    // 0; hasNext is true only while the index is in 1..size().
    this.listIndex = this.owner.entryList.size();
  }

  private final Iterator getEntrySetIterator() {
    if (this.entrySetIterator == null) {
      this.entrySetIterator = this.owner.overflowEntries.entrySet().iterator();
    }
    return this.entrySetIterator;
  }

  @Override
  public final boolean hasNext() {
    return (this.listIndex <= 0 || this.listIndex > this.owner.entryList.size()) ? getEntrySetIterator().hasNext() : true;
  }

  @Override
  public final Object next() {
    if (getEntrySetIterator().hasNext()) {
      return getEntrySetIterator().next();
    }
    return this.owner.entryList.get(--this.listIndex);
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
