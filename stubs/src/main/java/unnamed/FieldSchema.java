/* Stands in for protobuf-lite (not served) under the name the code calls: how a message keeps its unknown fields (UnknownFieldSchema). */
package unnamed;

import java.io.IOException;

abstract class FieldSchema {
    abstract void makeImmutable(Object message);

    abstract int getSerializedSize(Object unknowns);

    abstract int getSerializedSizeAsMessageSet(Object unknowns);

    abstract void writeTo(Object unknowns, CodedWriter writer) throws IOException;

    abstract void writeAsMessageSetTo(Object unknowns, CodedWriter writer) throws IOException;

    abstract Object merge(Object destination, Object source);

    abstract Object getFromMessage(Object message);

    abstract void setToMessage(Object message, Object fields);

    abstract void setToMessageSet(Object message, Object fields);

    abstract Object newBuilder();

    abstract void addVarint(Object fields, int number, long value);
}
