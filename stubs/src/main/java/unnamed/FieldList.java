/* Stands in for protobuf-lite (not served) under the name the code calls: the list of a repeated field (Internal.ProtobufList), under its other name. */
package unnamed;

public interface FieldList<E> extends ProtobufList<E> {
}
