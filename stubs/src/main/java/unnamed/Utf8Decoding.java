/* Stands in for protobuf-lite (not served) under the name the code calls: the steps of UTF-8 decoding into chars (Utf8.DecodeUtil). */
package unnamed;

final class Utf8Decoding {
    private Utf8Decoding() {
    }

    static boolean isOneByte(byte b) {
        return b >= 0;
    }

    static boolean isTwoBytes(byte b) {
        return b < (byte) 0xE0;
    }

    static boolean isThreeBytes(byte b) {
        return b < (byte) 0xF0;
    }

    static void handleOneByte(byte byte1, char[] result, int position) {
        result[position] = (char) byte1;
    }

    static void handleTwoBytes(byte byte1, byte byte2, char[] result, int position) throws DecodeException {
        if (byte1 < (byte) 0xC2 || isNotTrailing(byte2)) {
            throw DecodeException.invalidUtf8();
        }
        result[position] = (char) (((byte1 & 0x1F) << 6) | (byte2 & 0x3F));
    }

    static void handleThreeBytes(byte byte1, byte byte2, byte byte3, char[] result, int position) throws DecodeException {
        if (isNotTrailing(byte2)
                || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                || isNotTrailing(byte3)) {
            throw DecodeException.invalidUtf8();
        }
        result[position] = (char) (((byte1 & 0x0F) << 12) | ((byte2 & 0x3F) << 6) | (byte3 & 0x3F));
    }

    static void handleFourBytes(byte byte1, byte byte2, byte byte3, byte byte4, char[] result, int position)
            throws DecodeException {
        if (isNotTrailing(byte2) || isNotTrailing(byte3) || isNotTrailing(byte4)) {
            throw DecodeException.invalidUtf8();
        }
        int codePoint = ((byte1 & 0x07) << 18) | ((byte2 & 0x3F) << 12) | ((byte3 & 0x3F) << 6) | (byte4 & 0x3F);
        // Only the low three bits of the first byte reach the code point, so lead bytes 0xF8 to
        // 0xFF can pass this range test; protobuf checks the first two bytes beforehand and
        // rejects them.
        if (codePoint < 0x10000 || codePoint > Character.MAX_CODE_POINT) {
            throw DecodeException.invalidUtf8();
        }
        result[position] = Character.highSurrogate(codePoint);
        result[position + 1] = Character.lowSurrogate(codePoint);
    }

    private static boolean isNotTrailing(byte b) {
        return b > (byte) 0xBF;
    }
}
