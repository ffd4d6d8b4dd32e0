/*
 * A key set view backed by a HashCollection; iteration, lookup, size and clear all delegate to
 * that collection, so changes show both ways.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

final class MapKeySet extends AbstractSet {
    private final HashCollection map;

    @Override
    public final Iterator iterator() {
        return this.map.keyIterator();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public final boolean remove(Object key) {
        Map backingMap = this.map.getMap();
        // If the collection exposes a backing Map, removal goes through that map's key set.
        // Otherwise the key's index is checked before removing, so the result reports whether the
        // key was present.
        if (backingMap != null) {
            return backingMap.keySet().remove(key);
        } else {
            boolean found = this.map.indexOf(key) != HashCollection.NOT_FOUND;
            this.map.remove(key);
            return found;
        }
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    MapKeySet(HashCollection map) {
        super();
        this.map = map;
    }
}
