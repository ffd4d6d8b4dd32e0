/*
 * Finds the foreground app by scanning the usage events of the last 60 seconds and keeping the
 * package of the latest activity resume. It returns null when the usage service is missing, the
 * query yields nothing, or no resume fell in that window.
 */
package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

/**
 * Tells which app is in front, from the usage events of the last minute.
 */
public class SystemActivityInfo {
    private static final long LOOKBACK_MS = 60000;

    private final Context context;

    public SystemActivityInfo(Context context) {
        this.context = context;
    }

    /** The package of the last app that came to the front, or null when unknown. */
    public String getForegroundPackageName() {
        UsageStatsManager usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStats == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usageStats.queryEvents(now - LOOKBACK_MS, now);
        String packageName = null;
        // One Event object is reused for every getNextEvent call, which fills it in place.
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // Later resumes overwrite earlier ones, so the last in time order wins.
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }
}
