/* Stands in for kotlin-reflect (not served) under the name the code calls: type queries. */
package unnamed;

final class TypeUtils {
    private TypeUtils() {
    }

    static boolean isNullableType(KotlinType type) {
        // Only the type's own flag is read, while kotlin-reflect's isNullableType also checks
        // flexible and type-parameter bounds.
        return type.isNullable();
    }

    static KotlinType getUpperBound(TypeWrapper type) {
        return type.upperBoundType();
    }
}
