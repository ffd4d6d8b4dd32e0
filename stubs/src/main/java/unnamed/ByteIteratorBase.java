/* Stands in for protobuf-lite (not served) under the name the code calls: an iterator over bytes (ByteString.AbstractByteIterator). */
package unnamed;

import java.util.Iterator;

abstract class ByteIteratorBase implements Iterator<Byte> {
    public abstract byte nextByte();

    @Override
    public final Byte next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
