/* Stands in for kotlin-reflect (not served) under the name the code calls: the value of an unsigned literal. */
package unnamed;

import java.math.BigInteger;

public final class IntegerLiteral {
    private final BigInteger value;

    public IntegerLiteral(String digits, int radix) {
        this.value = new BigInteger(digits, radix);
    }
}
