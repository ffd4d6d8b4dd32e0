/*
 * Abstract KotlinType whose nullability and annotation variants are themselves TypeWrapper
 * instances. makeNotNullable is fixed to withNullability(false).
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TypeWrapper extends KotlinType {
    private TypeWrapper() {
        super(null);
    }

    /**
     * The marker argument is ignored; the call delegates to the private constructor, which passes
     * null to KotlinType.
     */
    public TypeWrapper(DefaultConstructorMarker marker) {
        this();
    }

    public abstract TypeWrapper withNullability(boolean nullable);

    public abstract TypeWrapper withAnnotations(Annotations annotations);

    @Override
    public final TypeWrapper makeNotNullable() {
        return withNullability(false);
    }
}
