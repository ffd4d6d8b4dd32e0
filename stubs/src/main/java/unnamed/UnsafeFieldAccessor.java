/* Stands in for protobuf-lite (not served) under the name the code calls: list-field work done by raw field access (ListFieldSchema). */
package unnamed;

final class UnsafeFieldAccessor extends UnsafeAccessor {
    @Override
    void clearField(Object object, long offset) {
        UnsafeUtil.putObject(object, offset, null);
    }

    @Override
    <L> void mergeField(Object obj, Object other, long offset) {
        // A list that is already set is kept whole here, while protobuf's ListFieldSchema appends
        // the other's elements.
        if (UnsafeUtil.getObject(obj, offset) == null) {
            UnsafeUtil.putObject(obj, offset, UnsafeUtil.getObject(other, offset));
        }
    }
}
