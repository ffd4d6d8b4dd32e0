/* Stands in for kotlin-reflect (not served) under the name the code calls: type queries; no type here is dynamic. */
package unnamed;

final class TypeUtilsKt {
    private TypeUtilsKt() {
    }

    static boolean isDynamic(TypeWrapper type) {
        return false;
    }
}
