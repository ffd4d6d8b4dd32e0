/* Stands in for protobuf-lite (not served) under the name the code calls: the list of a repeated field (Internal.ProtobufList), under a third name. */
package unnamed;

public interface ValueList<E> extends ProtobufList<E> {
}
