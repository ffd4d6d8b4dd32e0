/*
 * Declares hashing, merging, map and node conversions, and wrapping of values, for implementers to
 * supply.
 */
package unnamed;

import java.util.Map;

interface MapConverter {
  int hash(int h, Object k, Object v);

  Object merge(Object o1, Object o2);

  boolean isMap(Object v);

  Map<?, ?> asMap(Object v);

  Object unwrap(Object v);

  Map<?, ?> toMapView(Object v);

  MapNode<?, ?> toNode(Object v);

  Object wrap(Object v);
}
