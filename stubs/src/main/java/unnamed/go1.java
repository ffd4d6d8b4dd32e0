/* Stands in for the Kotlin runtime's null checks (kotlin.jvm.internal.Intrinsics) under the obfuscated names the code calls. */
package unnamed;

public final class go1 {
    private go1() {
    }

    /** throwNpe. */
    public static void a() {
        kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    /** checkParameterIsNotNull. */
    public static void b(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
