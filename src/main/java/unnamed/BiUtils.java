/*
 * Formats epoch milliseconds as a UTC timestamp string.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class BiUtils {
    private BiUtils() {
    }

    public static String formatDateUtc(long time) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe, and
        // Locale.US keeps the digits ASCII. For example, time 0 gives "1970-01-01 00:00:00".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }
}
