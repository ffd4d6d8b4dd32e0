package unnamed;

public final class IsOptimalKt {
    public static final boolean isOptimal(Country $this$isOptimal) {
        Preconditions.checkNotNullParameter($this$isOptimal, "$this$isOptimal");
        // True exactly when getCountry() equals the empty string.
        return Preconditions.areEqual(($this$isOptimal.getCountry()), (Object) "");
    }
}
