/*
 * Helpers over MetadataNameResolver. One turns the string at an index into a Name; the other turns
 * the qualified class name and local flag at an index into a ClassId. Both reject a null receiver
 * and check that the result is non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NameResolverUtilsKt {
    public static final Name nameAt(MetadataNameResolver $this$getName, int index) {
        Intrinsics.checkNotNullParameter($this$getName, "$this$getName");
        Name guessByFirstCharacter = Name.guessByFirstCharacter($this$getName.getString(index));
        Intrinsics.checkNotNullExpressionValue(guessByFirstCharacter, "Name.guessByFirstCharacter(getString(index))");
        return guessByFirstCharacter;
    }

    public static final ClassId classIdAt(MetadataNameResolver $this$getClassId, int index) {
        Intrinsics.checkNotNullParameter($this$getClassId, "$this$getClassId");
        // Both lookups use the same index, so the name and the local flag describe the same entry.
        ClassId fromString = ClassId.fromString($this$getClassId.getQualifiedClassName(index), $this$getClassId.isLocalClassName(index));
        Intrinsics.checkNotNullExpressionValue(fromString, "ClassId.fromString(getQu\u2026 isLocalClassName(index))");
        return fromString;
    }
}
