/*
 * Base for read-only maps. Subclasses supply get, size and factories for the entry-set, key-set
 * and values views, and this class builds the rest of Map on top of them. Each view is created on
 * first request and then cached, while every mutator is final and throws
 * UnsupportedOperationException. containsKey and getOrDefault go through get, while equals,
 * hashCode and toString go through entrySet, so a subclass must keep get, size and its views
 * consistent.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Read-only map: all mutating operations throw {@link UnsupportedOperationException}.
 *
 * @param <K> key
 * @param <V> value
 */
public abstract class AbstractImmutableMap<K, V> implements Map<K, V>, Serializable {
    /**
     * The three views are built on first use and then cached. They are transient, so they are
     * rebuilt after deserialization and never serialized.
     */
    private transient EntrySetView<Map.Entry<K, V>> entrySetView;
    private transient EntrySetView<K> keySetView;
    private transient ValuesCollection<V> valuesView;


    /**
     * Package-private, so only classes in this package can extend it.
     */
    AbstractImmutableMap() {
    }

    /**
     * All mutators are final and always throw, so a subclass cannot make this map writable.
     */
    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
        // Relies on get returning null for absent keys, so a key mapped to a null value reports
        // false.
        return get(key) != null;
    }

    @Override
    public boolean containsValue(Object value) {
        // Delegates to the values view, so it costs whatever that collection's contains costs.
        return values().contains(value);
    }

    @Override
    public Set entrySet() {
        // Reads the field once into a local, so the view returned is the one just checked or just
        // created.
        EntrySetView<Map.Entry<K, V>> result = entrySetView;
        if (result == null) {
            entrySetView = (result = createEntrySet());
        }
        return result;
    }

    /**
     * Called by entrySet only while its cache is empty. Its result must hold each mapping once,
     * because equals, hashCode and toString all walk it.
     */
    abstract EntrySetView<Entry<K, V>> createEntrySet();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof Map) {
            Map<?, ?> that = (Map<?, ?>) object;
            // Equal to any Map with an equal entry set, whatever its class.
            return this.entrySet().equals(that.entrySet());
        } else {
            return false;
        }
    }

    @Override
    public abstract V get(Object key);

    @Override
    public final V getOrDefault(Object key, V defaultValue) {
        // A key mapped to null is treated like an absent key: when get returns null for any
        // reason, defaultValue is returned.
        V result = get(key);
        return result != null ? result : defaultValue;
    }

    @Override
    public int hashCode() {
        // Hashes the entry set, the same thing equals compares, so equal maps get equal hash
        // codes.
        return SetUtils.hashCodeOf((EntrySetView) entrySet());
    }

    @Override
    public boolean isEmpty() {
        // Emptiness comes from size alone, not from iterating a view.
        return size() == 0;
    }

    @Override
    public Set keySet() {
        EntrySetView<K> result = keySetView;
        if (result == null) {
            keySetView = (result = createKeySet());
        }
        return result;
    }

    /**
     * Called by keySet only while its cache is empty.
     */
    abstract EntrySetView<K> createKeySet();

    @Deprecated
    @Override
    public final V put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final V remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        int size = size();
        // Guards the capacity estimate below against a subclass reporting a negative size.
        if (size < 0) {
            throw new IllegalArgumentException(
                    "size" + " cannot be negative but was: " + size);
        }
        // Estimates 8 characters per entry, capped at 2^30. For example, size 10 gives 80. The
        // long shift keeps large sizes from overflowing int.
        StringBuilder result = new StringBuilder((int) Math.min((long) size << 3, 1073741824L));
        result.append('{');
        boolean firstEntry = true;
        // Entries print as key=value separated by ", ", so a map of a to 1 and b to 2 gives {a=1,
        // b=2} in the entry set's iteration order.
        for (Iterator i = entrySet().iterator(); i.hasNext(); ) {
            Map.Entry<K, V> entry = (Entry<K, V>) i.next();
            if (!firstEntry) {
                result.append(", ");
            }
            firstEntry = false;
            result.append(entry.getKey());
            result.append('=');
            result.append(entry.getValue());
        }
        return result.append('}').toString();

    }

    @Override
    public Collection values() {
        ValuesCollection<V> value = valuesView;
        if (value == null) {
            valuesView = value = createValues();
        }
        return value;
    }

    /**
     * Called by values only while its cache is empty.
     */
    abstract ValuesCollection<V> createValues();
}
