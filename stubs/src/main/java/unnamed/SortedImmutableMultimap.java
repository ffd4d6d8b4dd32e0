/* Stands in for library code (Guava's ImmutableSortedMap-like multimap, not served) under the name the code calls. */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.SortedMap;

public final class SortedImmutableMultimap<K, V> {
    private final SortedMap<K, List<V>> entries;

    SortedImmutableMultimap(SortedMap<K, List<V>> entries) {
        this.entries = Collections.unmodifiableSortedMap(entries);
    }

    public SortedMap<K, List<V>> asMap() {
        return entries;
    }
}
