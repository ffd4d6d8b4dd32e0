/*
 * Error type that carries a name for display. Changing nullability builds a new instance with the
 * same name, constructor, scope and arguments, leaving this one unchanged.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NamedSimpleType extends ErrorType {

    private final String presentableName;

    public NamedSimpleType(String presentableName, TypeConstructor typeConstructor, MemberScope memberScope, List<? extends TypeProjection> list, boolean nullable) {
        super(typeConstructor, memberScope, list, nullable);
        // These checks run after the superclass constructor, because Java requires the super call
        // to come first.
        Intrinsics.checkNotNull(presentableName, "presentableName");
        Intrinsics.checkNotNull(typeConstructor, "constructor");
        Intrinsics.checkNotNull(memberScope, "memberScope");
        Intrinsics.checkNotNull(list, "arguments");
        this.presentableName = presentableName;
    }

    public final String getPresentableName() {
        return this.presentableName;
    }

    @Override
    public SimpleType withNullability(boolean nullable) {
        return new NamedSimpleType(this.presentableName, getConstructor(), getMemberScope(), getArguments(), nullable);
    }
}
