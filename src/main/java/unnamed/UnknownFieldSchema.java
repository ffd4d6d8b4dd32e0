/*
 * Gives generic message code Object-typed access to the unknown-field set of a
 * GeneratedMessageLite, casting each argument to UnknownFieldSetLite or the message type. It reads
 * the set from a message, writes it back, merges sets, freezes them, and sizes or writes them in
 * normal or message-set form. newBuilder and addVarint let parsing build a fresh set field by
 * field before it is stored on a message.
 */
package unnamed;

import java.io.IOException;

final class UnknownFieldSchema extends FieldSchema {

    /**
     * Freezes the message's current unknown-field set in place instead of replacing it.
     */
    @Override
    final void makeImmutable(Object message) {
        ((GeneratedMessageLite) message).unknownFields.makeImmutable();
    }

    @Override
    final int getSerializedSize(Object unknowns) {
        return ((UnknownFieldSetLite) unknowns).getSerializedSize();
    }

    /**
     * Sizes and writes the message-set form, which differs from the plain form used by
     * getSerializedSize and writeTo.
     */
    @Override
    final int getSerializedSizeAsMessageSet(Object unknowns) {
        return ((UnknownFieldSetLite) unknowns).getSerializedSizeAsMessageSet();
    }

    @Override
    final void writeTo(Object unknowns, CodedWriter writer)
            throws IOException {
        ((UnknownFieldSetLite) unknowns).writeTo(writer);
    }

    @Override
    final void writeAsMessageSetTo(Object unknowns, CodedWriter writer)
            throws IOException {
        ((UnknownFieldSetLite) unknowns).writeAsMessageSetTo(writer);
    }

    @Override
    final Object merge(Object destination, Object source) {
        UnknownFieldSetLite destinationFields = (UnknownFieldSetLite) destination;
        UnknownFieldSetLite sourceFields = (UnknownFieldSetLite) source;
        // A source equal to the default instance adds nothing, so the destination is returned
        // untouched and no concat happens.
        if (sourceFields.equals(UnknownFieldSetLite.getDefaultInstance())) {
            return destinationFields;
        }
        return UnknownFieldSetLite.concat(destinationFields, sourceFields);
    }

    @Override
    final Object getFromMessage(Object message) {
        return ((GeneratedMessageLite) message).unknownFields;
    }

    @Override
    final void setToMessage(Object message, Object fields) {
        setUnknownFields(message, (UnknownFieldSetLite) fields);
    }

    /**
     * Stores the set the same way as setToMessage; the message-set form only matters when writing.
     */
    @Override
    final void setToMessageSet(Object message, Object fields) {
        setUnknownFields(message, (UnknownFieldSetLite) fields);
    }

    @Override
    final Object newBuilder() {
        return UnknownFieldSetLite.newInstance();
    }

    /**
     * The tag is the field number shifted past the three wire-type bits, leaving wire type 0 for
     * varint; field 5 gives tag 40.
     */
    @Override
    final void addVarint(Object fields, int number, long value) {
        ((UnknownFieldSetLite) fields).storeField(number << 3, Long.valueOf(value));
    }

    /**
     * Assigns the field directly, replacing whatever set the message held before.
     */
    private static void setUnknownFields(Object message, UnknownFieldSetLite fields) {
        ((GeneratedMessageLite) message).unknownFields = fields;

    }

}
