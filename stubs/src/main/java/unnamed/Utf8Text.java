/* Stands in for protobuf-lite (not served) under the name the code calls: strict UTF-8 decoding (Utf8.decodeUtf8). */
package unnamed;

final class Utf8Text {
    private static final Utf8Processor PROCESSOR = new Utf8Coder();

    private Utf8Text() {
    }

    static String decode(byte[] buffer, int offset, int length) throws DecodeException {
        return PROCESSOR.decodeBytes(buffer, offset, length);
    }
}
