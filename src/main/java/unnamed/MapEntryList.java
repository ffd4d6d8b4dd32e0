/*
 * Presents a RegularImmutableMap as a read-only list of entries. Keys and values are read from the
 * map's flat table, where entry i sits at slots 2i and 2i+1.
 */
package unnamed;

import java.util.AbstractMap;

final class MapEntryList extends ImmutableList {
    private final RegularImmutableMap map;

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        Checks.checkIndex(index, this.map.size);
        Object[] table = this.map.table;
        // For index 3, the key is table[6] and the value is table[7].
        int keyIndex = index * 2;
        Object key = table[keyIndex];
        Object value = this.map.table[keyIndex + 1];
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    MapEntryList(RegularImmutableMap map) {
        super();
        this.map = map;
    }
}
