/* Stands in for protobuf-lite (not served) under the name the code calls: a message field parsed when first read (LazyField). */
package unnamed;

final class LazyFieldValue {
    private Object value;

    static void load() {
        throw new UnsupportedOperationException("Lazy fields are not parsed here");
    }

    Object setValue(LiteMessage message) {
        Object old = value;
        value = message;
        return old;
    }
}
