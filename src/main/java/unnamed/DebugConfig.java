/*
 * Fixed compile-time switches. The client and debug logging are off, while pattern matching and
 * the verdict cache are on. Cached verdicts live thirty minutes, and the bottom alert is the
 * primary screen with the simple alert as fallback.
 */
package unnamed;

import android.app.Activity;

import com.velvitra.vpn.antiphishing.APBottomAlertActivity;
import com.velvitra.vpn.antiphishing.APSimpleAlertActivity;

import java.util.concurrent.TimeUnit;

/**
 * The anti-phishing client's switches: logging, the safe-URL patterns, the verdict cache and the
 * alert screens (messengers get the bottom alert, browsers the full-screen one).
 */
public final class DebugConfig {
    /**
     * Thirty minutes is 1,800,000 milliseconds.
     */
    private static final long CACHE_TIME_TO_LIVE = TimeUnit.MINUTES.toMillis(30);

    private DebugConfig() {
    }

    /**
     * Returns a constant, so everything that checks it stays switched off until this code changes.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static boolean isDebugLogging() {
        return false;
    }

    public static boolean isPatternMatchingEnabled() {
        return true;
    }

    public static boolean isConfigCacheEnabled() {
        return true;
    }

    public static long getCacheTimeToLive() {
        return CACHE_TIME_TO_LIVE;
    }

    public static Class<? extends Activity> getPrimaryActivity() {
        return APBottomAlertActivity.class;
    }

    public static Class<? extends Activity> getFallbackActivity() {
        return APSimpleAlertActivity.class;
    }
}
