/* Stands in for protobuf-lite (not served) under the name the code calls: reads and sets up the messages of one type (Schema). */
package unnamed;

public interface MessageCodec<T> {
    T newInstance();

    void mergeFrom(T message, byte[] data, int position, int limit, ResultHolder registers) throws java.io.IOException;

    void makeImmutable(T message);
}
