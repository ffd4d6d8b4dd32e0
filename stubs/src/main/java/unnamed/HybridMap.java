/* Stands in for protobuf-lite (not served) under the name the code calls: a map of sorted keys kept first in a list, the rest in a tree (SmallSortedMap). */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class HybridMap extends AbstractMap<Object, Object> {
    private final int maxArraySize;
    final List<Map.Entry<Object, Object>> entryList = new ArrayList<>();
    final TreeMap<Object, Object> overflowEntries = new TreeMap<>();
    private boolean immutable;

    HybridMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    boolean isImmutable() {
        return immutable;
    }

    int getArrayEntryCount() {
        return entryList.size();
    }

    Map.Entry<Object, Object> getArrayEntry(int index) {
        return entryList.get(index);
    }

    Iterable<Map.Entry<Object, Object>> getOverflowEntries() {
        return overflowEntries.entrySet();
    }

    @SuppressWarnings("unchecked")
    Object putEntry(Comparable key, Object value) {
        for (Map.Entry<Object, Object> entry : entryList) {
            if (entry.getKey().equals(key)) {
                return entry.setValue(value);
            }
        }
        int index = 0;
        while (index < entryList.size() && key.compareTo(entryList.get(index).getKey()) > 0) {
            index++;
        }
        // When the list is full, a new key goes to the tree even if it sorts before listed keys;
        // SmallSortedMap instead moves its last listed entry out to the overflow.
        if (entryList.size() < maxArraySize) {
            entryList.add(index, new SimpleEntry<>(key, value));
            return null;
        }
        return overflowEntries.put(key, value);
    }

    public void clearEntries() {
        entryList.clear();
        overflowEntries.clear();
    }

    @Override
    public void clear() {
        clearEntries();
    }

    @Override
    public Object get(Object key) {
        for (Map.Entry<Object, Object> entry : entryList) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        return key instanceof Comparable ? overflowEntries.get(key) : null;
    }

    @Override
    public Object remove(Object key) {
        for (int i = 0; i < entryList.size(); i++) {
            if (entryList.get(i).getKey().equals(key)) {
                // No overflow entry moves up into the freed list slot, unlike SmallSortedMap.
                return entryList.remove(i).getValue();
            }
        }
        return key instanceof Comparable ? overflowEntries.remove(key) : null;
    }

    @Override
    public int size() {
        return entryList.size() + overflowEntries.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Map.Entry<Object, Object>> entrySet() {
        return new EntrySet(this);
    }
}
