/*
 * Chain node pairing a required KotlinType with an optional outer frame; following getOuter walks
 * outward until null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class TypeFrame {

    // Not null
    private final KotlinType type;

    private final TypeFrame outer;

    public TypeFrame(KotlinType type, TypeFrame outer) {
        Intrinsics.checkNotNull(type, "type");

        this.type = type;
        this.outer = outer;
    }

    public final TypeFrame getOuter() {
        return outer;
    }

    public final KotlinType getType() {
        return type;
    }
}
