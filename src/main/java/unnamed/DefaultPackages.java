/*
 * Holds the fixed list of browser package names whose events are checked for links.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The browsers whose address bars are watched.
 */
public final class DefaultPackages {
    /**
     * Arrays.asList gives a fixed-size list, which is handed out as it is, so calling add or
     * remove on it throws UnsupportedOperationException.
     */
    private static final List<String> BROWSERS = Arrays.asList(
            "com.android.chrome", "org.mozilla.firefox", "com.opera.browser", "com.opera.mini.native",
            "com.sec.android.app.sbrowser", "com.microsoft.emmx", "com.brave.browser", "com.UCMobile.intl");

    private DefaultPackages() {
    }

    public static List<String> getPackages() {
        return BROWSERS;
    }
}
