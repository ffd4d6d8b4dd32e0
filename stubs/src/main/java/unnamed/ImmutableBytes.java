/* Stands in for protobuf-lite (not served) under the name the code calls: an immutable byte string (ByteString). */
package unnamed;

import java.util.Arrays;

public final class ImmutableBytes {
    static final ImmutableBytes EMPTY = new ImmutableBytes(new byte[0]);
    private final byte[] bytes;

    private ImmutableBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    static ImmutableBytes copyFrom(byte[] buffer, int offset, int length) {
        return new ImmutableBytes(Arrays.copyOfRange(buffer, offset, offset + length));
    }

    int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImmutableBytes && Arrays.equals(bytes, ((ImmutableBytes) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
