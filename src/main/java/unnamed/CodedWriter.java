/*
 * Declares the sink that serialization code calls to emit one field at a time. Every write method
 * takes the field number first, then a single value, a list, or an object together with the
 * MessageCodec that serializes it. Integer encodings that share a Java type, such as int32,
 * uint32, sint32, fixed32 and sfixed32, are separate methods, so the caller picks the wire form by
 * picking the method. Every method declares IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Writes typed field values.
 */
interface CodedWriter {

/**
 * Takes no arguments, unlike every write method here, which is handed its field number explicitly.
 */
int getFieldNumber();

/**
 * The group start and end markers are marked deprecated, as are writeGroup and writeGroupList;
 * writeMessage and writeMessageList take the same value-plus-schema shape without deprecation.
 */
@Deprecated
void writeStartGroup(int fieldNumber) throws IOException;

@Deprecated
void writeEndGroup(int fieldNumber) throws IOException;

void writeInt32(int fieldNumber, int value) throws IOException;

/**
 * Every numeric and bool list method takes a packed flag as its last argument; the string, bytes,
 * group and message list methods take none.
 */
void writeInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

void writeFixed32(int fieldNumber, int value) throws IOException;

void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

/**
 * Enum values arrive as their int number rather than as enum objects, and enum lists do the same.
 */
void writeEnum(int fieldNumber, int value) throws IOException;

void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

void writeSInt32(int fieldNumber, int value) throws IOException;

void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

void writeInt64(int fieldNumber, long value) throws IOException;

void writeInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;

void writeFixed64(int fieldNumber, long value) throws IOException;

void writeFixed64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;

void writeSInt64(int fieldNumber, long value) throws IOException;

void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;

void writeFloat(int fieldNumber, float value) throws IOException;

void writeFloatList(int fieldNumber, List<Float> value, boolean packed) throws IOException;

void writeDouble(int fieldNumber, double value) throws IOException;

void writeDoubleList(int fieldNumber, List<Double> value, boolean packed) throws IOException;

void writeBool(int fieldNumber, boolean value) throws IOException;

void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) throws IOException;

void writeString(int fieldNumber, String value) throws IOException;

void writeStringList(int fieldNumber, List<String> value) throws IOException;

/**
 * Binary values are passed as ImmutableBytes instead of raw byte arrays.
 */
void writeBytes(int fieldNumber, ImmutableBytes value) throws IOException;

void writeBytesList(int fieldNumber, List<ImmutableBytes> value) throws IOException;

@Deprecated
void writeGroup(int fieldNumber, Object value, MessageCodec schema) throws IOException;

@Deprecated
void writeGroupList(int fieldNumber, List<?> value, MessageCodec schema) throws IOException;

/**
 * Takes the value as a plain Object and relies on the supplied MessageCodec for its structure.
 */
void writeMessage(int fieldNumber, Object value, MessageCodec schema) throws IOException;

void writeMessageList(int fieldNumber, List<?> value, MessageCodec schema) throws IOException;

void writeUInt32(int fieldNumber, int value) throws IOException;

void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

void writeUInt64(int fieldNumber, long value) throws IOException;

void writeUInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;

void writeSFixed32(int fieldNumber, int value) throws IOException;

void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

void writeSFixed64(int fieldNumber, long value) throws IOException;

void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;

/**
 * The only write method with neither a typed value nor a schema; the value is a plain Object.
 */
void writeObject(int fieldNumber, Object value) throws IOException;
}
