/*
 * Formats a SKU's value using the default locale's currency pattern and the currency code from
 * c().
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class PriceFormatter {
    private PriceFormatter() {
    }

    /**
     * The store price in the device's currency format, from micro-units.
     */
    public static String format(SkuDetails skuDetails) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // The locale sets separators and symbol placement while setCurrency fixes the currency;
        // b() of 4990000 formats the amount 4.99. Currency.getInstance throws
        // IllegalArgumentException for a code it does not know.
        format.setCurrency(Currency.getInstance(skuDetails.c()));
        return format.format(skuDetails.b() / 1000000.0);
    }
}
