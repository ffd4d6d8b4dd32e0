/* Stands in for kotlin-reflect (not served) under the name the code calls: a type that could not be resolved. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ErrorType extends SimpleType {
    private final TypeConstructor constructor;
    private final MemberScope memberScope;
    private final List<TypeProjection> arguments;
    private final boolean nullable;

    public ErrorType(TypeConstructor constructor, MemberScope memberScope, List<? extends TypeProjection> arguments, boolean nullable) {
        this.constructor = constructor;
        this.memberScope = memberScope;
        this.arguments = new ArrayList<>(arguments);
        this.nullable = nullable;
    }

    @Override
    public MemberScope getMemberScope() {
        return memberScope;
    }

    @Override
    public Annotations getAnnotations() {
        return Annotations.EMPTY;
    }

    @Override
    public List<TypeProjection> getArguments() {
        return arguments;
    }

    @Override
    public TypeConstructor getConstructor() {
        return constructor;
    }

    @Override
    public boolean isNullable() {
        return nullable;
    }

    @Override
    public SimpleType withNullability(boolean nullable) {
        return new ErrorType(constructor, memberScope, arguments, nullable);
    }

    @Override
    public TypeWrapper withAnnotations(Annotations annotations) {
        return this;
    }

    /**
     * Adds an "[ERROR : ...]" wrapper and drops the type arguments, which kotlin-reflect's
     * ErrorType lists in angle brackets after the constructor.
     */
    @Override
    public String toString() {
        return "[ERROR : " + constructor + "]";
    }
}
