/*
 * Base for read-only list iterators: subclasses supply navigation and indexes, while add and set
 * are final and always throw UnsupportedOperationException, so no subclass can re-enable them.
 */
package unnamed;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator<E> extends UnmodifiableIterator<E>
    implements ListIterator<E> {
  protected UnmodifiableListIterator() {}

  /** @throws UnsupportedOperationException always */
  @Deprecated
  @Override public final void add(E e) {
    throw new UnsupportedOperationException();
  }

  /** @throws UnsupportedOperationException always */
  @Deprecated
  @Override public final void set(E e) {
    throw new UnsupportedOperationException();
  }
}
