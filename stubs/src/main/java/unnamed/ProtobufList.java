/* Stands in for protobuf-lite (not served) under the name the code calls: the list of a repeated field (Internal.ProtobufList). */
package unnamed;

import java.util.List;

public interface ProtobufList<E> extends List<E> {
    void makeImmutable();

    boolean isMutable();

    ProtobufList<E> mutableCopyWithCapacity(int capacity);
}
