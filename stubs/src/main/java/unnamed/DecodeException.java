/* Stands in for protobuf-lite (not served) under the name the code calls: input that is not a valid message (InvalidProtocolBufferException). */
package unnamed;

import java.io.IOException;

public class DecodeException extends IOException {
    public DecodeException(String message) {
        super(message);
    }

    static DecodeException truncated() {
        // Protobuf's own message goes on to say that the input may be truncated or that a length
        // was misreported.
        return new DecodeException("While parsing a protocol message, the input ended unexpectedly.");
    }

    static DecodeException negativeSize() {
        return new DecodeException("A protocol message contained a field with a negative size.");
    }

    static DecodeException invalidTag() {
        return new DecodeException("Protocol message contained an invalid tag (zero).");
    }

    static DecodeException unterminatedGroup() {
        return new DecodeException("A group of a protocol message was not ended.");
    }

    static DecodeException invalidUtf8() {
        return new DecodeException("Protocol message had invalid UTF-8.");
    }
}
