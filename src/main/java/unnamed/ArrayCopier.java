package unnamed;

import java.util.Arrays;

/**
 * Instantiable byte transformer that simply copies bytes using {@code Arrays#copyOfRange}.
 */
final class ArrayCopier implements ByteTransformer {

    @Override
    public final byte[] copy(byte[] buffer, int offset, int size) {
        // Returns a new array. If offset + size runs past the buffer, the tail is zero-padded.
        return Arrays.copyOfRange(buffer, offset, offset + size);
    }

}
