/* Stands in for protobuf-lite (not served) under the name the code calls: the fields of a message that its type does not know. */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UnknownFieldSetLite {
    private static final UnknownFieldSetLite DEFAULT = new UnknownFieldSetLite();

    static {
        DEFAULT.makeImmutable();
    }

    final List<Integer> tags = new ArrayList<>();
    final List<Object> values = new ArrayList<>();
    private boolean mutable = true;

    static UnknownFieldSetLite getDefaultInstance() {
        return DEFAULT;
    }

    static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite();
    }

    static UnknownFieldSetLite concat(UnknownFieldSetLite first, UnknownFieldSetLite second) {
        UnknownFieldSetLite result = new UnknownFieldSetLite();
        result.tags.addAll(first.tags);
        result.tags.addAll(second.tags);
        result.values.addAll(first.values);
        result.values.addAll(second.values);
        return result;
    }

    void makeImmutable() {
        mutable = false;
    }

    void storeField(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        tags.add(tag);
        values.add(value);
    }

    int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < tags.size(); i++) {
            size += varintSize(tags.get(i)) + valueSize(tags.get(i), values.get(i));
        }
        return size;
    }

    /**
     * This gives the plain size here, while protobuf sizes each field as a MessageSet item.
     */
    int getSerializedSizeAsMessageSet() {
        return getSerializedSize();
    }

    void writeTo(CodedWriter writer) throws IOException {
        for (int i = 0; i < tags.size(); i++) {
            int number = tags.get(i) >>> 3;
            Object value = values.get(i);
            switch (tags.get(i) & 7) {
                case 0:
                    writer.writeInt64(number, (Long) value);
                    break;
                case 1:
                    writer.writeFixed64(number, (Long) value);
                    break;
                case 2:
                    writer.writeBytes(number, (ImmutableBytes) value);
                    break;
                case 5:
                    writer.writeFixed32(number, (Integer) value);
                    break;
                // Every other wire type, end-group included, is written as a group here, while
                // protobuf throws for any type except start-group.
                default:
                    writer.writeStartGroup(number);
                    ((UnknownFieldSetLite) value).writeTo(writer);
                    writer.writeEndGroup(number);
                    break;
            }
        }
    }

    /**
     * This writes plain fields here, while protobuf writes each one as a raw MessageSet extension.
     */
    void writeAsMessageSetTo(CodedWriter writer) throws IOException {
        writeTo(writer);
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private static int valueSize(int tag, Object value) {
        switch (tag & 7) {
            case 0:
                return varintSize((Long) value);
            case 1:
                return 8;
            case 2:
                int length = ((ImmutableBytes) value).size();
                return varintSize(length) + length;
            case 5:
                return 4;
            default:
                return ((UnknownFieldSetLite) value).getSerializedSize() + varintSize(tag);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UnknownFieldSetLite && tags.equals(((UnknownFieldSetLite) other).tags)
                && values.equals(((UnknownFieldSetLite) other).values);
    }

    @Override
    public int hashCode() {
        return 31 * tags.hashCode() + values.hashCode();
    }
}
