/* Stands in for protobuf-lite (not served) under the name the code calls: copies bytes out of a buffer (ByteString.ByteArrayCopier). */
package unnamed;

interface ByteTransformer {
    byte[] copy(byte[] buffer, int offset, int size);
}
