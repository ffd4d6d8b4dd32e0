/*
 * Immutable set whose elements sit in the first size slots of an array, with an optional
 * open-addressed hash table used only for membership tests. Iteration, list views and copying read
 * the element array, while the hash code is precomputed and returned as given.
 */
package unnamed;

import java.util.Iterator;

final class ArrayImmutableSet<E> extends EntrySetView<E> {
   /**
    * Shared empty set: it has no hash table, so contains returns false for every input.
    */
   static final ArrayImmutableSet<Object> EMPTY = new ArrayImmutableSet(new Object[0], 0, null, 0, 0);
   private final transient Object[] elements;
   private final transient Object[] hashTable;
   private final transient int mask;
   private final transient int hashCodeValue;
   private final transient int size;

   ArrayImmutableSet(Object[] elements, int hashCodeValue, Object[] hashTable, int mask, int size) {
      this.elements = elements;
      this.hashTable = hashTable;
      this.mask = mask;
      this.hashCodeValue = hashCodeValue;
      this.size = size;
   }

   @Override
   public final ReadOnlyIterator<E> iteratorImpl() {
      return (ReadOnlyIterator<E>) asList().iterator();
   }

   @Override
   public final boolean contains(Object target) {
      Object[] hashTable = this.hashTable;
      if (target != null && hashTable != null) {
         // open addressing: probe linearly from the smeared hash until an empty slot
         for(int i = HashUtil.smearedHash(target);; ++i) {
            // Masking wraps the probe index into the table, e.g. with mask 7 index 9 becomes 1.
            // The loop stops only at a match or an empty slot, so the table needs at least one
            // null entry.
            i &= this.mask;
            Object o = hashTable[i];
            if (o == null) {
               return false;
            }

            if (o.equals(target)) {
               return true;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   final Object[] internalArray() {
      return this.elements;
   }

   @Override
   final int internalArrayEnd() {
      return this.size;
   }

   @Override
   public final int hashCode() {
      return this.hashCodeValue;
   }

   @Override
   public final Iterator iterator() {
      return this.iteratorImpl();
   }

   @Override
   final ImmutableList<E> createAsList() {
      return ImmutableList.asImmutableList(this.elements, this.size);
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   final int copyIntoArray(Object[] dst, int offset) {
      // Copies size elements to dst starting at offset and returns the next free index, e.g. 3
      // elements written at offset 2 return 5.
      System.arraycopy(this.elements, 0, dst, offset, this.size);
      return offset + this.size;
   }

   @Override
   final int internalArrayStart() {
      return 0;
   }

   @Override
   final boolean isPartialView() {
      return false;
   }

   @Override
   final boolean isHashCodeFast() {
      return true;
   }
}
