/* Stands in for protobuf-lite (not served) under the name the code calls: a message field parsed when first read (LazyField). */
package unnamed;

final class LazyFieldValue {
    private Object value;

    /**
     * Never parses bytes here: gives null until setValue stores a message, unlike protobuf's
     * LazyField, which parses on first read.
     */
    Object getValue() {
        return value;
    }

    Object setValue(LiteMessage message) {
        Object old = value;
        value = message;
        return old;
    }
}
