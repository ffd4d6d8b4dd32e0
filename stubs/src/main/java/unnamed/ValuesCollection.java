/* Stands in for Guava (not served) under the name the code calls: an immutable collection (ImmutableCollection). */
package unnamed;

import java.util.AbstractCollection;

public abstract class ValuesCollection<E> extends AbstractCollection<E> {
}
