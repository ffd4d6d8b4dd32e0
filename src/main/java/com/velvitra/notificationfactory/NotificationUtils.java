/*
 * Decides whether and what the notification factory may send, keeping its bookkeeping in DataMap
 * under keys starting with "notificationfactory_". Callers parse candidates with
 * parseNotifications, gate them with canSendNotification, isDailyCapReached and the slug and
 * deeplink checks, choose content with pickNotification, then call onNotificationSent, which
 * writes the cooldown flags and the sent counter those checks read back. The daily cap runs in
 * cycles: isDailyCapReached starts a new cycle once the stored cycle start plus one day has
 * passed, adjusting the cap from the clicks counted through incrementDailyClicks and zeroing the
 * counters. Each check and record call must use the same trigger, slug and deeplink strings for
 * the keys to match.
 */
package com.velvitra.notificationfactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.velvitra.datamap.provider.DataMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.TimeUtils;

public final class NotificationUtils {
    /**
     * Single shared instance; the private constructor keeps callers on it, and the class holds no
     * fields of its own, so all state lives in DataMap.
     */
    public static final NotificationUtils INSTANCE = new NotificationUtils();

    private NotificationUtils() {
    }

    /**
     * Parses a notification from file
     *
     * @param jsonFile file where notification data is contained
     * @param trigger  trigger slug to find on the file
     * @return a list of {@link NotificationMetadata}
     * @throws JSONException if file parsing fails
     */
    public final List<NotificationMetadata> parseNotifications(JSONObject jsonFile, String trigger) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonFile, "jsonFile");
        Intrinsics.checkNotNullParameter(trigger, "trigger");

        // Throws JSONException when "notifications" or the trigger's array is missing, or when an
        // entry is not an object, so one malformed entry fails the whole parse.
        JSONArray notificationObjectArray = jsonFile.getJSONObject("notifications")
                .getJSONArray(trigger);
        List<NotificationMetadata> notificationMetadataList = new ArrayList<>();
        int notificationSize = notificationObjectArray.length();
        for (int notificationIndex = 0; notificationIndex < notificationSize; notificationIndex++) {
            JSONObject notificationObject = notificationObjectArray.getJSONObject(
                    notificationIndex);
            Intrinsics.checkNotNullExpressionValue(notificationObject, "notificationObject");
            NotificationMetadata notificationMetadata = new NotificationMetadata.NotificationBuilder(
                    trigger, notificationObject).build();
            // Entries whose builder returns null are dropped, so the result keeps file order but
            // may be shorter than the array, or empty.
            if (notificationMetadata != null) {
                notificationMetadataList.add(notificationMetadata);
            }
        }

        return notificationMetadataList;
    }

    private final long getNextCapResetTime(Context context) {
        // When no cycle has started the stored start time is 0, so the reset time is only the
        // added interval and isDailyCapReached always triggers a cycle update.
        return getFirstNotificationSentTime(context) + TimeUtils.daysToMillis(1);
    }

    /**
     * Check if a notification can be sent
     *
     * @param context       any {@link Context}
     * @param config        {@link NotificationConfig} configuration to check against
     * @param notificationTrigger notification trigger
     * @return <tt>true</tt> if a notification can be sent, <tt>false</tt> otherwise
     */
    public final boolean canSendNotification(Context context, NotificationConfig config, String notificationTrigger) throws
            JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(notificationTrigger, "trigger");

        long now = System.currentTimeMillis();
        // getAppInstallTime returns 0 when the package info can't be read, which puts
        // enableTimestamp at only the configured offset and lets this check pass.
        long enableTimestamp = getAppInstallTime(context) + TimeUtils.hoursToMillis(config.getHoursAfterInstall());
        boolean isAppInstallExceeded = now >= enableTimestamp;

        // Every condition is computed before being combined, rather than short-circuited, so the
        // log below reports all of them even when an early one already blocks sending.
        boolean isTriggerOnCooldown = isTriggerOnCooldown(context, notificationTrigger);
        boolean isGlobalCooldownActive = isGlobalCooldownActive(context);
        boolean isNetworkConnected = isNetworkConnected(context);
        boolean isWithinTimeRange = isWithinTimeRange(config);
        boolean canSend = isAppInstallExceeded && !isTriggerOnCooldown && !isGlobalCooldownActive && isWithinTimeRange && isNetworkConnected;

        Log.d("NotificationFactory", "Checking timeouts for trigger: " + notificationTrigger +
                "\nIt's more than " + config.getHoursAfterInstall() + " hour(s) since install?: " + isAppInstallExceeded +
                "\nIs trigger on cooldown?: " + isTriggerOnCooldown +
                "\nIs in global cooldown?: " + isGlobalCooldownActive +
                "\nAre we in time range?: " + isWithinTimeRange +
                "\nIs device Connected?: " + isNetworkConnected +
                "\nCan we send this notification?: " + canSend);

        return canSend;
    }

    /**
     * Check if a notification slug is on cooldown
     *
     * @param context any {@link Context}
     * @param slug    notification slug
     * @return <tt>true</tt> if the slug is on cooldown, <tt>false</tt> otherwise
     */
    public final boolean isSlugOnCooldown(Context context, String slug) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(slug, "slug");

        // Reads the flag that applySlugCooldown writes under the same prefix; a slug with no
        // stored flag counts as not on cooldown.
        Boolean enabled = DataMap.getBoolean(context, "notificationfactory_slug_" + slug, false);
        Intrinsics.checkNotNullExpressionValue(enabled, "DataMap.getBoolean(conte\u2026LUG_PREFIX + slug, false)");
        return enabled;
    }

    /**
     * Check if a notification deeplink is on cooldown
     *
     * @param context  any {@link Context}
     * @param deepLink notification deeplink
     * @return <tt>true</tt> if the deeplink is on cooldown, <tt>false</tt> otherwise
     */
    public final boolean isDeeplinkOnCooldown(Context context, String deepLink) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");

        // Same prefix as applyDeeplinkCooldown, which writes the flag on every send.
        Boolean enabled = DataMap.getBoolean(context, "notificationfactory_deeplink_" + deepLink, false);
        Intrinsics.checkNotNullExpressionValue(enabled, "DataMap.getBoolean(conte\u2026PREFIX + deepLink, false)");
        return enabled;
    }

    /**
     * @return <tt>true</tt> if notification dailyCap has been reached, <tt>false</tt> otherwise.
     */
    public final boolean isDailyCapReached(Context context, NotificationConfig config) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");

        long resetTime = getNextCapResetTime(context);

        Log.d("NotificationFactory", "[Daily Cap]: Next reset: " + new Date(resetTime));

        // The cycle update runs here, before the cap and count are read, so the comparison below
        // uses the fresh cap and a counter zeroed for the new cycle.
        if (System.currentTimeMillis() > resetTime) {
            updateDailyCap(context, config);
        }

        int cap = getDailyCap(context, config);
        int sentToday = getTotalNotificationsSentToday(context);

        Log.d("NotificationFactory", "[Daily Cap]: Current daily cap is " + cap + ", sent " + sentToday + " notification(s) today.");

        // Reached once the sent count equals or exceeds the cap; for example cap 3 with 3 sent
        // returns true, with 2 sent false.
        return cap <= sentToday;
    }

    private final void updateDailyCap(Context context, NotificationConfig config) {
        try {
            // Cap Info
            NotificationConfig.CapInfo capInfo = config.getCapInfo(context);

            if (capInfo == null) {
                // Handed to sneakyThrow below, so a config without cap info makes
                // isDailyCapReached fail instead of returning a value.
                throw new Exception("Cap info not informed");
            }

            // Configure with Cap Information
            int dailyClicks = getDailyClicks(context);
            int dailyCap = getDailyCap(context, config);
            int maxCap = capInfo.getMaxCap();
            int defaultCap = capInfo.getStartCap();
            int minCap = capInfo.getMinCap();
            Log.d("NotificationFactory", "[Daily Cap]: Current Cap: " + dailyCap + "\n" +
                    "[Daily Cap]: Click Count: " + dailyClicks + "\n" +
                    "[Daily Cap]: Cohort: [TS: " + capInfo.getTimestamp() + "][Min: " + minCap + "][Max: " + maxCap + "][Start: " + defaultCap + "]");

            // No cycle started yet, set default
            if (getFirstNotificationSentTime(context) == 0) {
                Log.d("NotificationFactory", "[Daily Cap]: Current Cap is not set yet.");
                dailyCap = defaultCap;
            }
            // User has clicked on all notifications sent today, increase cap by 1
            else if (dailyClicks == dailyCap) {
                Log.d("NotificationFactory", "[Daily Cap]: User interacted with all notifications. Increasing cap by 1.");
                dailyCap += 1;
            }
            // User has clicked on 1 or less today
            else if (dailyClicks <= 1) {
                Log.d("NotificationFactory", "[Daily Cap]: User interact with one or none notifications. Reducing cap by 1.");
                dailyCap -= 1;
            }

            // The adjusted value is clamped into the cohort's range and always stored; for example
            // cap 5 with 5 clicks and max 5 becomes 6, then is stored as 5.
            if (dailyCap > maxCap) {
                Log.d("NotificationFactory", "[Daily Cap]: Max Cap exceeded, setting Current Cap to " + maxCap + ".");
                dailyCap = maxCap;
                setDailyCap(context, dailyCap);
            } else if (dailyCap < minCap) {
                Log.d("NotificationFactory", "[Daily Cap]: Min Cap exceeded, setting Current Cap to " + minCap + ".");
                dailyCap = minCap;
                setDailyCap(context, dailyCap);
            } else {
                Log.d("NotificationFactory", "[Daily Cap]: Setting Current Cap to " + dailyCap + ".");
                setDailyCap(context, dailyCap);
            }

            // Clear click count and start new cycle
            Log.d("NotificationFactory", "[Daily Cap]: Resetting Daily click count.");
            setDailyClicks(context, 0);
            setTotalNotificationsSentToday(context, 0);

            // Stores the current time as the new cycle start, which pushes getNextCapResetTime one
            // day ahead.
            markFirstNotificationSent(context);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressLint("MissingPermission")
    private final boolean isNetworkConnected(Context context) {
        // No connectivity service, or no active network, counts as offline and blocks sending.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Check if the current hour is within the delivery range
     *
     * @param config     {@link NotificationConfig} configuration to check against
     * @return <tt>true</tt> if a current hour is within delivery range, <tt>false</tt> otherwise
     */
    private final boolean isWithinTimeRange(NotificationConfig config) throws JSONException {
        int currentHour = Calendar.getInstance()
                .get(Calendar.HOUR_OF_DAY);
        // Both bounds are inclusive, so start 9 and end 21 accept 9:00 through 21:59; a start hour
        // above the end hour, such as 22 to 6, matches no hour.
        return currentHour >= config.getStartHour() && currentHour <= config.getEndHour();
    }

    public final void onNotificationSent(Context context, NotificationMetadata notification, NotificationConfig config) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notification, "notification");
        Intrinsics.checkNotNullParameter(config, "config");

        // Apply trigger cooldown
        applyTriggerCooldown(context, notification.getTrigger(), config);

        // Apply slug cooldown
        applySlugCooldown(context, notification);

        // Apply deeplink cooldown
        applyDeeplinkCooldown(context, notification);

        // Apply global cooldown
        applyGlobalCooldown(context, config);

        // Increase count of notifications sent today
        if (!notification.isDailyCapExempt()) {
            // Exempt notifications still receive all cooldowns but never use up the daily cap.
            incrementTotalNotificationsSent(context);
        }
    }

    private final void applyTriggerCooldown(Context context, String trigger, NotificationConfig config) {
        long cooldownMS = TimeUtils.hoursToMillis(config.getTriggerCooldown());

        // A zero trigger cooldown writes nothing, so isTriggerOnCooldown keeps returning whatever
        // flag was stored earlier.
        if (cooldownMS == 0) {
            return;
        }

        DataMap.putBoolean(context, "notificationfactory_trigger_" + trigger, true, cooldownMS);
    }

    /**
     * Applies the next cooldown of the slug's cooldown list, defaulting to one day, and advances its counter.
     */
    private final void applySlugCooldown(Context context, NotificationMetadata notification) {
        int days = 1;
        try {
            // Per-slug position in the cooldown list, kept under a key separate from the slug's
            // cooldown flag; it starts at 0.
            Integer index = DataMap.getInt(context, "notificationfactory_notificationfactory_slug_cooldown_" + notification.getSlug(), 0);
            List<Integer> cooldownSlugArray = notification.getSlugCooldownDays();

            // Walks the list one step per send and then stays on the last entry; for example with
            // cooldowns 1, 3 and 7 successive sends use 1, 3, 7, 7 days.
            if (index.intValue() < cooldownSlugArray.size()) {
                days = cooldownSlugArray.get(index.intValue());
            } else {
                // Also covers a stored index past the end of the list; an empty list makes last
                // throw, the catch below logs it, and days keeps its default of 1.
                days = ((Number) CollectionsKt.last(cooldownSlugArray)).intValue();
            }

            // The index only advances while a later entry exists, so it stops at the list's last
            // position.
            if (index.intValue() + 1 < cooldownSlugArray.size()) {
                DataMap.putInt(context, "notificationfactory_notificationfactory_slug_cooldown_" + notification.getSlug(), index.intValue() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long cooldownMS = TimeUtils.daysToMillis(days);
        if (cooldownMS == 0) {
            return;
        }

        DataMap.putBoolean(context, "notificationfactory_slug_" + notification.getSlug(), true, cooldownMS);
    }

    private final void applyDeeplinkCooldown(Context context, NotificationMetadata notification) {
        // Unlike the other cooldowns, zero days is raised to one millisecond, so a deeplink flag
        // is written on every send.
        long cooldownMS = TimeUnit.DAYS.toMillis(notification.getDeepLinkCooldownDays());
        if (cooldownMS == 0) {
            cooldownMS = 1;
        }

        DataMap.putBoolean(context, "notificationfactory_deeplink_" + notification.getDeepLink(), true, cooldownMS);
    }

    private final void applyGlobalCooldown(Context context, NotificationConfig config) {
        long cooldownMS = TimeUtils.hoursToMillis(config.getGlobalCooldown());
        if (cooldownMS == 0) {
            return;
        }

        // One flag shared by all triggers, read back by isGlobalCooldownActive.
        DataMap.putBoolean(context, "notificationfactory_global_cooldown", true, cooldownMS);
    }

    private final boolean isGlobalCooldownActive(Context context) {
        Boolean enabled = DataMap.getBoolean(context, "notificationfactory_global_cooldown", false);
        Intrinsics.checkNotNullExpressionValue(enabled, "DataMap.getBoolean(conte\u2026P_GLOBAL_COOLDOWN, false)");
        return enabled;
    }

    public final NotificationContent pickNotification(NotificationMetadata notification, String tag) {
        Intrinsics.checkNotNullParameter(notification, "notification");

        List<NotificationContent> notificationContents = notification.getContents();
        // A null or empty tag skips matching; otherwise the first content whose tag matches,
        // ignoring case, wins.
        if (!TextUtils.isEmpty(tag)) {
            for (NotificationContent notificationContent : notificationContents) {
                if (StringsKt.equals(notificationContent.getTag(), tag, true)) {
                    return notificationContent;
                }
            }
        }

        // Math.random() is in [0, 1), so the truncated product is an index from 0 to size minus 1;
        // with 3 contents, 0.7 gives index 2, and an empty content list makes get throw
        // IndexOutOfBoundsException.
        return notificationContents.get((int) (Math.random() * notificationContents.size()));
    }

    /**
     * @return the app's first install time, or 0 if it can't be read
     */
    public final long getAppInstallTime(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        long appInstallTime;
        try {
            // Only the package name is taken from the application context; the lookup itself uses
            // the passed context's package manager.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            String packageName = applicationContext.getPackageName();
            appInstallTime = context.getPackageManager()
                    .getPackageInfo(packageName, 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
            appInstallTime = 0;
        }

        return appInstallTime;
    }

    /**
     * @return Android O or above
     */
    public final boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private final int getDailyClicks(Context context) {
        Integer dailyClicks = DataMap.getInt(context, "notificationfactory_daily_clicks", 0);
        Intrinsics.checkNotNullExpressionValue(dailyClicks, "DataMap.getInt(context, DATAMAP_DAILY_CLICKS, 0)");
        return dailyClicks;
    }

    private final void setDailyClicks(Context context, int clicks) {
        DataMap.putInt(context, "notificationfactory_daily_clicks", clicks);
    }

    /**
     * Read then write of the stored counter; updateDailyCap compares this count with the cap and
     * resets it to 0 at each new cycle.
     */
    public final void incrementDailyClicks(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        setDailyClicks(context, getDailyClicks(context) + 1);
    }

    private final int getDailyCap(Context context, NotificationConfig config) {
        Integer cap = DataMap.getInt(context, "notificationfactory_daily_cap", 0);

        // A stored 0 is treated as unset and replaced by the start cap, so a cap clamped to a
        // minimum of 0 reads back as the start cap; without cap info the value becomes null and
        // the check below throws.
        if (cap != null && cap.intValue() == 0) {
            NotificationConfig.CapInfo capInfo = config.getCapInfo(context);
            cap = capInfo != null ? Integer.valueOf(capInfo.getStartCap()) : null;
        }

        Intrinsics.checkNotNullExpressionValue(cap, "cap");
        return cap.intValue();
    }

    private final void setDailyCap(Context context, int cap) {
        DataMap.putInt(context, "notificationfactory_daily_cap", cap);
    }

    /**
     * Starts the count to a new Daily Cap cycle.
     */
    private final void markFirstNotificationSent(Context context) {
        // Despite its name it is called at the end of each cycle update, stamping the start of the
        // new cycle rather than an actual send.
        DataMap.putLong(context, "notificationfactory_first_notification_sent_ts", System.currentTimeMillis());
    }

    private final long getFirstNotificationSentTime(Context context) {
        Long firstNotificationSentTime = DataMap.getLong(context, "notificationfactory_first_notification_sent_ts", 0L);
        Intrinsics.checkNotNullExpressionValue(firstNotificationSentTime, "DataMap.getLong(context,\u2026NOTIFICATION_SENT_TS, 0L)");
        return firstNotificationSentTime.longValue();
    }

    private final int getTotalNotificationsSentToday(Context context) {
        // Zeroed by updateDailyCap at each new cycle and raised by onNotificationSent for
        // non-exempt notifications.
        Integer cap = DataMap.getInt(context, "notificationfactory_total_notifications_sent_today", 0);
        Intrinsics.checkNotNullExpressionValue(cap, "DataMap.getInt(context, \u2026IFICATIONS_SENT_TODAY, 0)");
        return cap;
    }

    private final void setTotalNotificationsSentToday(Context context, int numberOfNotificationsSent) {
        DataMap.putInt(context, "notificationfactory_total_notifications_sent_today", numberOfNotificationsSent);
    }

    private final void incrementTotalNotificationsSent(Context context) {
        setTotalNotificationsSentToday(context, getTotalNotificationsSentToday(context) + 1);
    }

    private final boolean isTriggerOnCooldown(Context context, String trigger) {
        // Reads the flag applyTriggerCooldown writes under the same prefix; absent means not on
        // cooldown.
        Boolean enabled = DataMap.getBoolean(context, "notificationfactory_trigger_" + trigger, false);
        Intrinsics.checkNotNullExpressionValue(enabled, "DataMap.getBoolean(conte\u2026_PREFIX + trigger, false)");
        return enabled;
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass the
        // compiler; the RuntimeException return type lets callers write throw sneakyThrow(...) so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}
