/*
 * Type predicates: error detection after unwrapping, which also counts a delegating type whose
 * delegate is an error type, and nullability through TypeUtils.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TypeChecksKt {
    public static final boolean isErrorType(KotlinType $this$isError) {
        TypeWrapper it = $this$isError.unwrap();
        if ((it instanceof ErrorType) || (it instanceof DelegatingSimpleType) && (((DelegatingSimpleType) it).getDelegate() instanceof ErrorType)) {
            return true;
        }
        return false;
    }

    public static final boolean isNullableType(KotlinType $this$isNullable) {
        Intrinsics.checkNotNull($this$isNullable, "$this$isNullable");
        return TypeUtils.isNullableType($this$isNullable);
    }
}
