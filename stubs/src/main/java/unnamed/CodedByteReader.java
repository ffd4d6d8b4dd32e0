/* Stands in for protobuf-lite (not served) under the name the code calls: reads a message from a byte array (CodedInputStream.ArrayDecoder). */
package unnamed;

final class CodedByteReader extends ProtoDecoder {
    private final byte[] buffer;
    private final int start;
    private final int end;
    private int limit;

    CodedByteReader(byte[] buffer, int offset, int length, boolean immutable, Object unused) {
        this.buffer = buffer;
        this.start = offset;
        this.end = offset + length;
        this.limit = end;
    }

    int setLimit(int byteLimit) throws DecodeException {
        if (byteLimit < 0) {
            throw DecodeException.negativeSize();
        }
        if (start + byteLimit > end) {
            throw DecodeException.truncated();
        }
        int old = limit;
        // The limit is counted from the buffer start, whereas protobuf adds the bytes already
        // read.
        limit = start + byteLimit;
        return old;
    }
}
