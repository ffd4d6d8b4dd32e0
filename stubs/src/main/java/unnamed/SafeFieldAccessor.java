/* Stands in for protobuf-lite (not served) under the name the code calls: list-field work where raw field access is not allowed. */
package unnamed;

final class SafeFieldAccessor extends UnsafeAccessor {
    @Override
    void clearField(Object object, long offset) {
        throw new UnsupportedOperationException("Field offsets need raw field access");
    }

    @Override
    <L> void mergeField(Object obj, Object other, long offset) {
        throw new UnsupportedOperationException("Field offsets need raw field access");
    }
}
