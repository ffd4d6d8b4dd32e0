/*
 * Sends app events and user properties to Firebase Analytics and writes each one to the log. Event
 * names are the ScreenEvent constant name lowercased. logVpnSessionDisconnect turns the finished
 * session's figures from VpnController into coarse duration and traffic buckets, then logs an IN_
 * or OUT_ disconnect event depending on isManually.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvitra.vpn.common.utils.Logger;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VpnAnalytics {

    private static final String TAG = "VpnAnalytics";

    private static final long SHORT_SESSION_MS = TimeUnit.MINUTES.toMillis(10);
    private static final long LONG_SESSION_MS = TimeUnit.HOURS.toMillis(2);

    public static void logEvent(Context context, ScreenEvent event) {
        logEventWithParams(context, event, new Bundle());
    }

    public static void logEventWithParams(Context context, ScreenEvent event, Bundle parms) {
        final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // Locale.US keeps the result independent of the device language, so IN_VPN_DISCONNECT
        // always becomes in_vpn_disconnect.
        final String eventName = event.name().toLowerCase(Locale.US);
        analytics.logEvent(eventName, parms);
        Logger.error(TAG, "event: " + eventName + " - " + "params: " + parms);
    }

    public static void logUserProperty(Context context, String property, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(property, value);
        Logger.error(TAG, "key: " + property + " - value: " + value);
    }

    public static void logVpnSessionDisconnect(Context context, boolean isManually) {
        final VpnController vpnController = VpnController.requireInstance();
        final Bundle params = new Bundle();
        params.putString("vpn_session_length", getSessionLengthBucket(vpnController.getConnectionDuration()));
        // The bucket receives the end counter minus the start counter. For example, 30,000,000
        // minus 5,000,000 gives 25,000,000, which getTrafficBucket rates medium.
        params.putString("vpn_session_mb", getTrafficBucket(vpnController.getUsedTrafficEnd() - vpnController.getUsedTrafficStart()));
        ScreenEvent eventToLog;
        if (isManually) {
            eventToLog = ScreenEvent.IN_VPN_DISCONNECT;
        } else {
            eventToLog = ScreenEvent.OUT_VPN_DISCONNECT;
        }

        logEventWithParams(context, eventToLog, params);
    }

    private static String getSessionLengthBucket(long sessionMs) {
        // Both bounds count as medium: exactly 10 minutes or exactly 2 hours returns medium, and
        // so does 45 minutes (2,700,000 ms).
        if (sessionMs < SHORT_SESSION_MS) {
            return "short";
        } else if (sessionMs > LONG_SESSION_MS) {
            return "long";
        } else {
            return "medium";
        }
    }

    private static String getTrafficBucket(long usedMB) {
        // Values below 10,485,760 are small and values above 52,428,800 are large; both boundaries
        // themselves fall in medium.
        if (usedMB < 10485760L) {
            return "small";
        } else if (usedMB > 52428800L) {
            return "large";
        } else {
            return "medium";
        }
    }
}
