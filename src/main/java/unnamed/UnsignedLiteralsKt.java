/*
 * Turns integer literal text into an IntegerLiteral whose radix is chosen from the prefix.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UnsignedLiteralsKt {
    public static final IntegerLiteral parseLiteral(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The prefix checks are case-sensitive on x and b only through the two spellings tested.
        // For example, "0x1F" becomes digits "1F" with radix 16, and "0b101" becomes "101" with
        // radix 2. Text with neither prefix, such as "42" or "017", is passed whole with radix 10.
        if(!StringsKt.startsWith(value, "0x", false)
                && !StringsKt.startsWith(value, "0X", false)) {
            if(!StringsKt.startsWith(value, "0b", false)
                    && !StringsKt.startsWith(value, "0B", false)) {
                return new IntegerLiteral(value, 10);
            } else {
                String digits = value.substring(2);
                Intrinsics.checkNotNullExpressionValue(digits, "(this as java.lang.String).substring(startIndex)");
                return new IntegerLiteral(digits, 2);
            }
        } else {
            String digits = value.substring(2);
            Intrinsics.checkNotNullExpressionValue(digits, "(this as java.lang.String).substring(startIndex)");
            return new IntegerLiteral(digits, 16);
        }
    }
}
