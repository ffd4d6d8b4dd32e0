/*
 * Wraps a map entry whose value is a LazyFieldValue, so readers see the resolved value instead of
 * the holder, while the key passes through unchanged.
 */
package unnamed;

import java.util.Map;

final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    private Map.Entry<K, LazyFieldValue> entry;

    LazyFieldEntry(Map.Entry<K, LazyFieldValue> entry) {
        this.entry = entry;
    }

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        LazyFieldValue field = this.entry.getValue();
        // A null holder yields null instead of throwing.
        if (field != null) {
            return field.getValue();
        }
        return null;
    }

    @Override
    public final Object setValue(Object value) {
        // Only LiteMessage values are accepted, and they are stored in the existing holder;
        // anything else, including null, throws IllegalArgumentException.
        if (value instanceof LiteMessage) {
            return this.entry.getValue().setValue((LiteMessage) value);
        }
        throw new IllegalArgumentException(
            "LazyField now only used for MessageSet, "
                + "and the value of MessageSet must be an instance of MessageLite");
    }
}
