package unnamed;

public final class NameResolverUtilsKt {
    /**
     * Reads the string at index and builds a name from it.
     */
    public static final Name nameAt(MetadataNameResolver $this$getName, int index) {
        Preconditions.checkParameterIsNotNull($this$getName, "$this$getName");
        Name guessByFirstCharacter = Name.guessByFirstCharacter($this$getName.getString(index));
        Preconditions.checkExpressionValueIsNotNull(guessByFirstCharacter, "Name.guessByFirstCharacter(getString(index))");
        return guessByFirstCharacter;
    }

    /**
     * The local-class flag at the same index decides how the qualified name at that index becomes
     * a ClassId.
     */
    public static final ClassId classIdAt(MetadataNameResolver $this$getClassId, int index) {
        Preconditions.checkParameterIsNotNull($this$getClassId, "$this$getClassId");
        ClassId fromString = ClassId.fromString($this$getClassId.getQualifiedClassName(index), $this$getClassId.isLocalClassName(index));
        Preconditions.checkExpressionValueIsNotNull(fromString, "ClassId.fromString(getQu\u2026 isLocalClassName(index))");
        return fromString;
    }
}
