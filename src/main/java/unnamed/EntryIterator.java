package unnamed;

import java.util.Iterator;
import java.util.Map;

final class EntryIterator implements Iterator {
  private Iterator entrySetIterator;

  private final HybridMap superclass_owner;
  private int listIndex;

  EntryIterator(HybridMap hybridmap) {
    this.superclass_owner = hybridmap;
    // Counts down from the list size, so list entries come back last to first. With size 3, the
    // indices are 2, 1, 0.
    this.listIndex = this.superclass_owner.entryList.size();
  }

  private final Iterator getEntrySetIterator() {
    if (this.entrySetIterator == null) {
      this.entrySetIterator = this.superclass_owner.overflowEntries.entrySet().iterator();
    }
    return this.entrySetIterator;
  }

  @Override
  public final boolean hasNext() {
    // True while listIndex is in 1..size. Otherwise only the overflow entries decide.
    return (this.listIndex <= 0 || this.listIndex > this.superclass_owner.entryList.size()) ? getEntrySetIterator().hasNext() : true;
  }

  @Override
  public final Object next() {
    // Overflow entries are returned before any list entry.
    if (getEntrySetIterator().hasNext()) {
      return (Map.Entry) getEntrySetIterator().next();
    }
    return (Map.Entry) this.superclass_owner.entryList.get(--this.listIndex);
  }

  @Override
  public final void remove() {
    // Removal is not supported.
    throw new UnsupportedOperationException();
  }
}
