/*
 * Yields the bytes of a ByteSequence in order; nextByte throws NoSuchElementException once the
 * index reaches the size.
 */
package unnamed;

import java.util.NoSuchElementException;

final class ByteArrayIterator extends ByteIteratorBase {
   private final ByteSequence source;
   private int index = 0;
   private final int size;

   ByteArrayIterator(ByteSequence source) {
      this.source = source;
      // Read once here, so hasNext and nextByte compare against the size at construction.
      this.size = this.source.size();
   }

   @Override
   public final byte nextByte() {
      int index = this.index;
      if (index >= this.size) {
         throw new NoSuchElementException();
      } else {
         this.index = index + 1;
         return this.source.byteAt(index);
      }
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.size;
   }
}
