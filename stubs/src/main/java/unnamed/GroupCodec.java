/* Stands in for protobuf-lite (not served) under the name the code calls: reads the messages of a group field (MessageSchema). */
package unnamed;

interface GroupCodec extends MessageCodec<Object> {
    int mergeGroupFrom(Object message, byte[] data, int position, int limit, int endGroup, ResultHolder registers)
            throws java.io.IOException;
}
