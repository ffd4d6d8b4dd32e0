/*
 * Removes each space character, keeping tabs and other whitespace: "a b\tc" becomes "ab\tc".
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StringUtilsKt {

    public static final String removeWhiteSpaces(String str) {
        Intrinsics.checkNotNullParameter(str, "$this$removeWhiteSpaces");
        return StringsKt.replace(str, " ", "", false);
    }
}
