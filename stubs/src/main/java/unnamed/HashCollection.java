/* Stands in for Guava (not served) under the name the code calls: a compact hash map kept in arrays (CompactHashMap). */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class HashCollection extends AbstractMap<Object, Object> {
    static final int NOT_FOUND = -1;
    transient int modCount;
    transient Object[] keys = new Object[0];
    private transient Object[] values = new Object[0];
    private transient int size;

    static int indexAfterRemove(int indexBeforeRemove, int indexRemoved) {
        return indexBeforeRemove - 1;
    }

    int firstIndex() {
        return size == 0 ? -1 : 0;
    }

    int nextIndex(int index) {
        return index + 1 < size ? index + 1 : -1;
    }

    /**
     * Scans the keys in order in O(n), where Guava's CompactHashMap finds keys through a hash
     * table.
     */
    int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    Map<Object, Object> getMap() {
        return null;
    }

    Iterator<Object> keyIterator() {
        return new HashIterator<Object>(this) {
            @Override
            Object valueAt(int i) {
                return keys[i];
            }
        };
    }

    @Override
    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index != NOT_FOUND) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        keys = Arrays.copyOf(keys, size + 1);
        values = Arrays.copyOf(values, size + 1);
        keys[size] = key;
        values[size++] = value;
        modCount++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int index = indexOf(key);
        if (index == NOT_FOUND) {
            return null;
        }
        Object old = values[index];
        // Shifts later entries down and so keeps their order, where Guava moves the last entry
        // into the gap.
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        modCount++;
        return old;
    }

    @Override
    public void clear() {
        keys = new Object[0];
        values = new Object[0];
        size = 0;
        modCount++;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        // Returns a copy, so changes through this set never reach the map, unlike Guava's live
        // entry view.
        java.util.LinkedHashMap<Object, Object> copy = new java.util.LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            copy.put(keys[i], values[i]);
        }
        return copy.entrySet();
    }
}
