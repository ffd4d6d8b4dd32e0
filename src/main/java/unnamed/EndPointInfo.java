/*
 * Describes a report destination by its id, name, kind and URL. The full-report interval, the
 * regular report interval and the event limit are looked up with a context.
 */
package unnamed;

import android.content.Context;

/**
 * A BI report destination and its sending schedule.
 */
public interface EndPointInfo {

    enum Type {
        PROFILE,
        STATE,
        EVENT
    }

    long getFullReportSendTime(Context context);

    long getReportSendTime(Context context);

    String getUrl(Context context);

    int getEventCountLimit(Context context);

    int getId();

    String getName();

    Type getType();
}
