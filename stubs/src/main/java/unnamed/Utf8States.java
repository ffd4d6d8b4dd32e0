/* Stands in for protobuf-lite (not served) under the name the code calls: the state of a UTF-8 sequence cut off at the limit (Utf8.incompleteStateFor). */
package unnamed;

final class Utf8States {
    static final int MALFORMED = -1;

    private Utf8States() {
    }

    /** The state packs the bytes read of the unfinished character after its first byte. */
    static int incompleteStateFor(byte[] bytes, int index, int limit) {
        int byte1 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return byte1 > (byte) 0xF4 ? MALFORMED : byte1;
            case 1:
                return state(byte1, bytes[index]);
            case 2:
                return state(byte1, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    private static int state(int byte1, int byte2) {
        return byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF ? MALFORMED : byte1 ^ (byte2 << 8);
    }

    private static int state(int byte1, int byte2, int byte3) {
        return byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF || byte3 > (byte) 0xBF ? MALFORMED
                : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }
}
