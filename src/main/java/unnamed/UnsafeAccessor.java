/*
 * Provides two shared field accessors, an unsafe and a safe one, that subclasses implement to
 * clear or merge a field located by its memory offset.
 */
package unnamed;

abstract class UnsafeAccessor {
   private static final UnsafeAccessor UNSAFE = new UnsafeFieldAccessor();
   private static final UnsafeAccessor SAFE = new SafeFieldAccessor();

   static UnsafeAccessor getUnsafe() {
      return UNSAFE;
   }

   static UnsafeAccessor getSafe() {
      return SAFE;
   }

   abstract void clearField(Object object, long offset);

   abstract <L> void mergeField(Object obj, Object other, long offset);
}
