/*
 * Views a multimap as a map from each key to its values.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface Multimap<K, V> {
  Map<K, Collection<V>> asMap();
}
