/*
 * Decodes protocol-buffer style wire data straight from a byte array. Each read method takes the
 * array and a start offset, stores any decoded value in the shared ResultHolder (intValue,
 * longValue or objectValue), and returns the offset just past what it consumed, so callers chain
 * calls. Varints use a one-byte fast path and fall back to readVarint32Slow. Length-delimited
 * values, messages and repeated fields build on the varint readers, while readUnknownField and
 * skipField dispatch on the low three tag bits. A ResultHolder value holds only until the next
 * call overwrites it.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

final class WireDecoder {
    static int readVarint32(byte[] buffer, int offset, ResultHolder resultHolder) {
        int x;
        // A non-negative first byte has its continuation bit clear, so it is the whole value: byte
        // 0x05 yields 5 and returns offset + 1.
        if ((x = (int) buffer[offset++]) >= 0) {
            resultHolder.intValue = x;
            return offset;
        }
        // The negative first byte, whose continuation bit is set, is handed on so the slow path
        // need not read it again.
        return WireDecoder.readVarint32Slow(x, buffer, offset, resultHolder);
    }

    static int readVarint64(byte[] buffer, int offset, ResultHolder resultHolder) {
        int x;
        long k = (long) (x = buffer[offset++]);
        // Same single-byte fast path as readVarint32, widened to long.
        if (k >= 0L) {
            resultHolder.longValue = k;
            return offset;
        }
        x = buffer[offset++];
        // The first byte contributes its low 7 bits and the second is shifted by 7; for example,
        // bytes 0xAC 0x02 give 0x2C | (2 << 7) = 300.
        k = k & 0x7FL | ((long) (x & 0x7F)) << 7;
        int shift = 7;
        // Each further byte adds the next 7 bits, for as long as the previous byte was negative,
        // that is, had its continuation bit set.
        while (x < 0) {
            shift += 7;
            x = buffer[offset++];
            k |= ((long) (x & 0x7F)) << shift;
        }
        resultHolder.longValue = k;
        return offset;
    }

    static double readDouble(byte[] buffer, int offset) {
        // Reinterprets the eight little-endian bytes as IEEE 754 bits rather than converting a
        // number.
        return Double.longBitsToDouble(WireDecoder.readFixed64(buffer, offset));
    }

    static float readFloat(byte[] buffer, int offset) {
        return Float.intBitsToFloat(WireDecoder.readFixed32(buffer, offset));
    }

    static int readBytes(byte[] buffer, int offset, ResultHolder resultHolder) throws DecodeException {
        offset = WireDecoder.readVarint32(buffer, offset, resultHolder);
        int l = resultHolder.intValue;
        // A length prefix of 2^31 or more reads as a negative int and is rejected here, as is a
        // length longer than the rest of the array.
        if (l < 0) {
            throw DecodeException.negativeSize();
        }
        if (l > (buffer.length - offset)) {
            throw DecodeException.truncated();
        }
        if (l == 0) {
            // Zero length uses the shared empty instance and leaves the offset just after the
            // prefix.
            resultHolder.objectValue = ImmutableBytes.EMPTY;
            return offset;
        }
        resultHolder.objectValue = ImmutableBytes.copyFrom(buffer, offset, l);
        return offset + l;
    }

    static int readString(byte[] buffer, int offset, ResultHolder resultHolder) throws DecodeException {
        offset = WireDecoder.readVarint32(buffer, offset, resultHolder);
        int length = resultHolder.intValue;
        // Unlike readBytes, only the sign is checked, so a length past the array end surfaces as
        // the String constructor's IndexOutOfBoundsException instead of a DecodeException.
        if (length < 0) {
            throw DecodeException.negativeSize();
        }
        if (length == 0) {
            resultHolder.objectValue = "";
            return offset;
        }
        resultHolder.objectValue = new String(buffer, offset, length, TextEncoding.DEFAULT_CHARSET);
        return offset + length;
    }

    static int readStringRequireUtf8(byte[] buffer, int offset, ResultHolder resultHolder)
            throws DecodeException {
        offset = WireDecoder.readVarint32(buffer, offset, resultHolder);
        int length = resultHolder.intValue;
        if (length < 0) {
            throw DecodeException.negativeSize();
        }
        if (length == 0) {
            resultHolder.objectValue = "";
            return offset;
        }
        // Same framing as readString, but the bytes are decoded by Utf8Text.decode instead of the
        // String constructor.
        resultHolder.objectValue = Utf8Text.decode(buffer, offset, length);
        return offset + length;
    }

    /**
     * Read a raw Varint from the buffer.  If larger than 32 bits, discard the
     * upper bits.
     */
    static int readVarint32Slow(int firstByte, byte[] buffer, int offset, ResultHolder resultHolder) {
        // firstByte is already known to be negative, and its low 7 bits form the lowest group of
        // the result.
        int result = firstByte & 0x7f;
        byte b;

        // At each step a non-negative byte ends the varint and is ORed in whole, while a negative
        // byte adds its low 7 bits and reading continues; for example, 0x96 0x01 gives 0x16, then
        // adds 1 << 7, for 150.
        if ((b = buffer[offset++]) >= 0) {
            result |= b << 7;
            resultHolder.intValue = result;
            return offset;
        } else {
            result |= (b & 0x7F) << 7;
        }
        if ((b = buffer[offset++]) >= 0) {
            result |= b << 14;
            resultHolder.intValue = result;
            return offset;
        } else {
            result |= (b & 0x7F) << 14;
        }
        if ((b = buffer[offset++]) >= 0) {
            result |= b << 21;
            resultHolder.intValue = result;
            return offset;
        } else {
            result |= (b & 0x7F) << 21;
        }
        if ((b = buffer[offset++]) >= 0) {
            // At shift 28 only the byte's low 4 bits fit in an int and higher bits fall off the
            // top, which is how values wider than 32 bits get truncated.
            result |= b << 28;
            resultHolder.intValue = result;
            return offset;
        } else {
            result |= (b & 0x7F) << 28;
        }

        // Discard upper 32 bits.
        while (true) {
            // Bytes are consumed until one has no continuation bit, so the returned offset still
            // lands after the whole varint.
            if (buffer[offset++] >= 0) {
                resultHolder.intValue = result;
                return offset;
            }
        }
    }

    static long readFixed64(byte[] buffer, int offset) {
        // Little-endian: the byte at offset is least significant. Masking with 0xFFL stops sign
        // extension, so byte -1 contributes 255, not -1.
        return (buffer[offset] & 0xFFL)
            | ((buffer[offset + 1] & 0xFFL) << 8)
            | ((buffer[offset + 2] & 0xFFL) << 16)
            | ((buffer[offset + 3] & 0xFFL) << 24)
            | ((buffer[offset + 4] & 0xFFL) << 32)
            | ((buffer[offset + 5] & 0xFFL) << 40)
            | ((buffer[offset + 6] & 0xFFL) << 48)
            | ((buffer[offset + 7] & 0xFFL) << 56);
    }

    static int readFixed32(byte[] buffer, int offset) {
        // Same little-endian assembly in 32 bits; the top byte's shift by 24 may make the result
        // negative, which is the intended bit pattern.
        return (buffer[offset] & 0xFF)
            | ((buffer[offset + 1] & 0xFF) << 8)
            | ((buffer[offset + 2] & 0xFF) << 16)
            | ((buffer[offset + 3] & 0xFF) << 24);
    }

    static int readMessage(MessageCodec schema, byte[] buffer, int offset, int limit, ResultHolder resultHolder)
        throws IOException {
        // The length prefix is read inline: a non-negative first byte is the length itself, and
        // otherwise the slow varint path finishes it.
        int length = buffer[offset++];
        if (length < 0) {
            offset = WireDecoder.readVarint32Slow(length, buffer, offset, resultHolder);
            length = resultHolder.intValue;
        }
        // The length must fit between offset and limit; a negative length from an oversized varint
        // also ends in the truncated error.
        if (length >= 0 && length <= limit - offset) {
            Object message = schema.newInstance();
            int end = offset + length;
            // The merge is bounded by end, not limit, so the nested message cannot read past its
            // own prefix. The merge also reuses resultHolder, which is why objectValue is set only
            // afterwards.
            schema.mergeFrom(message, buffer, offset, end, resultHolder);
            // The message is made immutable before it is published through resultHolder.
            schema.makeImmutable(message);
            resultHolder.objectValue = message;
            return end;
        }
        throw DecodeException.truncated();
    }

    static int readGroup(
        MessageCodec schema, byte[] buffer, int offset, int limit, int endGroup, ResultHolder resultHolder)
        throws IOException {
        // Groups have no length prefix: the GroupCodec merge reads until the endGroup tag and
        // returns where it stopped. schema must be a GroupCodec, or the cast throws.
        GroupCodec groupSchema = (GroupCodec) schema;
        Object message = groupSchema.newInstance();
        int end = groupSchema.mergeGroupFrom(message, buffer, offset, limit, endGroup, resultHolder);
        groupSchema.makeImmutable(message);
        resultHolder.objectValue = message;
        return end;
    }

    static int readRepeatedVarint32(
        int tag, byte[] buffer, int offset, int limit, FieldList<?> list, ResultHolder resultHolder) {
        IntList intList = (IntList) list;
        // The caller has already consumed the first element's tag, so reading starts at its value.
        offset = readVarint32(buffer, offset, resultHolder);
        intList.addInt(resultHolder.intValue);

        while (offset < limit) {
            // The next tag is read into pos while offset stays put, so on a different tag the
            // returned offset still points at that tag; with tag 8 and bytes 03 08 05 10, the
            // values 3 and 5 are added and reading stops before 10.
            int pos = readVarint32(buffer, offset, resultHolder);
            if (tag != resultHolder.intValue) {
                break;
            }
            offset = readVarint32(buffer, pos, resultHolder);
            intList.addInt(resultHolder.intValue);
        }
        return offset;
    }

    static int readPackedVarint32(byte[] buffer, int offset, FieldList<?> list, ResultHolder resultHolder)
        throws IOException {
        IntList intList = (IntList) list;
        offset = readVarint32(buffer, offset, resultHolder);
        // Packed form is a varint byte count followed by values back to back; limit here is that
        // count added to the offset after the prefix.
        int limit = offset + resultHolder.intValue;

        while (offset < limit) {
            offset = readVarint32(buffer, offset, resultHolder);
            intList.addInt(resultHolder.intValue);
        }
        // A last value that runs past the counted bytes leaves offset beyond limit and is reported
        // as truncated.
        if (offset != limit) {
            throw DecodeException.truncated();
        }
        return offset;
    }

    static int readRepeatedMessage(
        MessageCodec<?> schema,
        int tag,
        byte[] data,
        int offset,
        int limit,
        FieldList<?> result,
        ResultHolder resultHolder)
        throws IOException {
        // Uses the same tag-peeking loop as readRepeatedVarint32, but each element is a
        // length-prefixed message read through readMessage.
        offset = readMessage(schema, data, offset, limit, resultHolder);
        ((List) result).add(resultHolder.objectValue);
        while (offset < limit) {
            int pos = readVarint32(data, offset, resultHolder);
            if (tag != resultHolder.intValue) {
                break;
            }
            offset = readMessage(schema, data, pos, limit, resultHolder);
            ((List) result).add(resultHolder.objectValue);
        }
        return offset;
    }

    static int readUnknownField(
        int tag,
        byte[] data,
        int offset,
        int limit,
        UnknownFieldStore unknownFields,
        ResultHolder resultHolder)
        throws DecodeException {
        // The field number is tag >>> 3 and must not be zero. The low three bits give the wire
        // type: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3 start group, 5 fixed 32-bit.
        if (tag >>> 3 == 0) {
            throw DecodeException.invalidTag();
        }

        switch (tag & 0x7) {
            case 0:
                offset = readVarint64(data, offset, resultHolder);
                unknownFields.storeField(tag, Long.valueOf(resultHolder.longValue));
                return offset;
            case 1:
                // Fixed-width values are read in place, and the offset advances by their width
                // without any varint prefix.
                unknownFields.storeField(tag, Long.valueOf(readFixed64(data, offset)));
                return offset + 8;
            case 2:
                offset = readVarint32(data, offset, resultHolder);
                int length = resultHolder.intValue;
                if (length < 0) {
                    throw DecodeException.negativeSize();
                }
                if (length > (data.length - offset)) {
                    throw DecodeException.truncated();
                }
                // An empty payload stores the shared empty instance instead of a zero-length copy.
                if (length == 0) {
                    unknownFields.storeField(tag, ImmutableBytes.EMPTY);
                } else {
                    unknownFields.storeField(tag, ImmutableBytes.copyFrom(data, offset, length));
                }

                return offset + length;
            case 3:
                UnknownFieldStore child = UnknownFieldStore.newInstance();
                // The end tag has the same field number with wire type 4; for example, start tag
                // 11 (field 1, type 3) ends at tag 12.
                int endField = ((tag >>> 3) << 3) | 4;

                int fieldTag = 0;
                // Nested fields are collected into child until the matching end tag; nested groups
                // are handled by recursion.
                while (offset < limit) {
                    offset = readVarint32(data, offset, resultHolder);
                    fieldTag = resultHolder.intValue;
                    if (fieldTag == endField) {
                        break; /* reached the end of the group */
                    }
                    offset = readUnknownField(fieldTag, data, offset, limit, child, resultHolder);
                }

                // Running out of data before the end tag, or overshooting limit, counts as an
                // unterminated group.
                if (offset > limit || fieldTag != endField) {
                    throw DecodeException.unterminatedGroup();
                }
                // child is stored only once the group is complete, so an exception leaves
                // unknownFields without it.
                unknownFields.storeField(tag, child);
                return offset;
            case 5:
                unknownFields.storeField(tag, Integer.valueOf(readFixed32(data, offset)));
                return offset + 4;
            default:
                throw DecodeException.invalidTag();
        }
    }

    /**
     * Uses the same wire-type dispatch as readUnknownField but only advances the offset and stores
     * nothing, although the varint readers still write into resultHolder.
     */
    static int skipField(int tag, byte[] data, int offset, int limit, ResultHolder resultHolder)
        throws DecodeException {
        if (tag >>> 3 == 0) {
            throw DecodeException.invalidTag();
        }

        switch (tag & 0x7) {
            case 0:
                return readVarint64(data, offset, resultHolder);
            case 1:
                return offset + 8;
            case 2:
                offset = readVarint32(data, offset, resultHolder);
                // The length prefix alone decides the skip; the payload bytes are never read.
                return offset + resultHolder.intValue;
            case 3:
                int endField = ((tag >>> 3) << 3) | 4;

                // tag is reused to hold the last tag read, so the check after the loop can see
                // whether the end tag was reached.
                tag = 0;
                while (offset < limit) {
                    offset = readVarint32(data, offset, resultHolder);
                    tag = resultHolder.intValue;
                    if (tag == endField) {
                        break; /* reached the end of the group */
                    }
                    offset = skipField(tag, data, offset, limit, resultHolder);
                }

                if (offset > limit || tag != endField) {
                    throw DecodeException.unterminatedGroup();
                }
                return offset;
            case 5:
                return offset + 4;
            default:
                throw DecodeException.invalidTag();
        }
    }
}
