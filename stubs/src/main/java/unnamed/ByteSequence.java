/* Stands in for protobuf-lite (not served) under the name the code calls: an immutable sequence of bytes (ByteString). */
package unnamed;

final class ByteSequence {
    private final byte[] bytes;

    ByteSequence(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    int size() {
        return bytes.length;
    }

    byte byteAt(int index) {
        return bytes[index];
    }
}
