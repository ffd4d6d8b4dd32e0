/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls (the obfuscated memoizing supplier wrapper). */
package unnamed;

final class gc0 {
    private gc0() {
    }

    static <T> dc0<T> a(dc0<T> delegate) {
        Supplier<T> once = SupplierWrappers.wrapSupplier(delegate::a);
        return once::get;
    }
}
