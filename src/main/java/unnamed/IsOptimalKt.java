/*
 * Reports whether a Country's getCountry() value equals the empty string, after a Kotlin non-null
 * check on the receiver.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IsOptimalKt {
    public static final boolean isOptimal(Country $this$isOptimal) {
        Intrinsics.checkNotNullParameter($this$isOptimal, "$this$isOptimal");
        return Intrinsics.areEqual($this$isOptimal.getCountry(), "");
    }
}
