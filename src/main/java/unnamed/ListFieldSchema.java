/*
 * Reads and writes repeated fields stored at a raw object offset through UnsafeUtil, treating each
 * stored value as a ProtobufList.
 */
package unnamed;

import java.util.List;

final class ListFieldSchema extends UnsafeAccessor {
    @Override
    final void clearField(Object obj, long offset) {
        // Despite the method name, this freezes the list at the offset rather than emptying it.
        getList(obj, offset).makeImmutable();
    }

    @Override
    final <E> void mergeField(Object target, Object source, long offset) {
        ProtobufList<E> mine = getList(target, offset);
        List<E> theirs = getList(source, offset);
        int myListSize = mine.size();
        int theirListSize = theirs.size();
        // A merge only happens when both sides have elements; otherwise the non-empty side is kept
        // as is.
        if (myListSize > 0 && theirListSize > 0) {
            if (!mine.isMutable()) {
                // A frozen target is swapped for a mutable copy sized for both lists, for example
                // 3 + 2 = 5 slots.
                mine = mine.mutableCopyWithCapacity(theirListSize + myListSize);
            }
            mine.addAll(theirs);
        }
        // An empty target receives the source's list object itself, not a copy.
        UnsafeUtil.putObject(target, offset, myListSize > 0 ? mine : theirs);

    }

    private static <E> ProtobufList<E> getList(Object message, long offset) {
        return (ProtobufList<E>) UnsafeUtil.getObject(message, offset);
    }

    ListFieldSchema() {
    }
}
