/* Stands in for kotlin-reflect (not served) under the name the code calls: Kotlin's string functions (StringsKt). */
package unnamed;

final class StringHelpers {
    private StringHelpers() {
    }

    /** The Kotlin default-argument form of startsWith. */
    static boolean startsWith(String text, String prefix, boolean ignoreCase, int defaults, Object marker) {
        return kotlin.text.StringsKt.startsWith(text, prefix, (defaults & 2) == 0 && ignoreCase);
    }
}
