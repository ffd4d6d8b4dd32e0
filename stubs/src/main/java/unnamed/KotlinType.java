/* Stands in for kotlin-reflect (not served) under the name the code calls: a type. */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class KotlinType implements KotlinTypeMarker {
    KotlinType(DefaultConstructorMarker marker) {
    }

    public abstract MemberScope getMemberScope();

    public abstract Annotations getAnnotations();

    public abstract List getArguments();

    public abstract TypeConstructor getConstructor();

    public abstract boolean isNullable();

    public abstract KotlinType makeNotNullable();

    public abstract TypeWrapper unwrap();

    public KotlinType upperBoundType() {
        return this;
    }

    public KotlinType lowerBoundType() {
        return this;
    }

    public boolean matchesType(KotlinType type) {
        return equals(type);
    }
}
