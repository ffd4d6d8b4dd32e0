/*
 * A thin static front to the VelviTraBiImpl singleton. init configures it with every
 * ReportEndpoint, a VpnUserProfile and a 30-minute session timeout. The other methods forward
 * events, session starts, reports and the opt-out query to the singleton, so init must run before
 * any of them.
 */
package unnamed;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The app's entry to VelviTraBi: events, sessions, reports and the user's opt-out.
 */
public final class Analytics {
    private static final String TAG = "VelviTraBi";
    /**
     * 30 minutes is 1,800,000 ms, passed to VelviTraBiConfig as the session timeout.
     */
    private static final long SESSION_TIMEOUT = TimeUnit.MINUTES.toMillis(30);

    private Analytics() {
    }

    /** Sets VelviTraBi up with the report endpoints and the user profile; runs before any event. */
    public static void init(Application application) {
        VelviTraBiImpl bi = VelviTraBiImpl.getInstance();
        bi.init(application, ReportEndpoint.values(), new VpnUserProfile(application), new VelviTraBiConfig(SESSION_TIMEOUT));
        // initReports is called only after init has received the endpoints.
        bi.initReports();
    }

    public static String getTag() {
        return TAG;
    }

    public static void logEvent(AnalyticsEvent event) {
        logEvent(event, null);
    }

    public static void logEvent(AnalyticsEvent event, Map<String, ?> params) {
        // The third argument is always null when the event is logged from here.
        VelviTraBiImpl.getInstance().logEvent(event, params, null);
    }

    public static void startSession() {
        VelviTraBiImpl.getInstance().openSession();
    }

    /** Sends the stored events now. */
    public static void flushEvents() {
        // Covers ACTION, where every AnalyticsEvent is reported, and ADS.
        report(new EndPointInfo[]{ReportEndpoint.ACTION, ReportEndpoint.ADS});
    }

    public static void report(EndPointInfo[] endPoints) {
        VelviTraBiImpl.getInstance().sendReportNow(endPoints);
    }

    public static boolean isTrackingDisabled() {
        return VelviTraBiImpl.getInstance().isOptOut();
    }
}
