/*
 * Presents a HybridMap as a set of Map.Entry objects. Add, remove, clear, size and iteration are
 * forwarded to the map, so changes made through this view change the map itself. An entry counts
 * as a member when the map returns a value equal to the entry's value for its key.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

class EntrySet extends AbstractSet {

    private final HybridMap map;

    EntrySet(HybridMap map) {
        this.map = map;
    }

    @Override
    public boolean add(Object o) {
        final Map.Entry entry = (Map.Entry) o;
        if (contains(entry)) {
            return false;
        }

        // Keys must be Comparable, or the cast throws ClassCastException. add returns false for an
        // identical mapping, but a key mapped to a different value is overwritten.
        map.putEntry((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        final Map.Entry entry = (Map.Entry) o;
        final Object value = map.get(entry.getKey());
        final Object entryValue = entry.getValue();
        // The identity test covers two nulls and identical objects; otherwise equals is called on
        // the map's value.
        return (value == entryValue) || (value != null && value.equals(entryValue));
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(map);
    }

    @Override
    public boolean remove(Object o) {
        final Map.Entry entry = (Map.Entry) o;
        if (contains(entry)) {
            map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public int size() {
        return map.size();
    }
}
