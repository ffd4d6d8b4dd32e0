/*
 * Tests that the engagement triggers post notifications, or hold them back, according to
 * notification.cfg. Each test fires a trigger, and postedAfter then runs the main looper for 100
 * ms and the work queued in HostJobScheduler, and counts what the NotificationManager shadow
 * gained. downloadedConfig writes a changed copy of the shipped notification.cfg to the path that
 * FileUtils.getFile gives. That lets a test zero a cooldown or move the hour window before it
 * fires a trigger.
 */
package com.velvitra.vpn.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvitra.vpn.HostJobScheduler;
import com.velvitra.vpn.TestApp;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;
import com.velvitra.vpn.service.VpnService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import unnamed.ConnectRequestReason;
import unnamed.FileUtils;
import unnamed.PlanType;
import unnamed.VpnController;

/** J24: the engagement notifications from their triggers, with their checks. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Robolectric gives each test a fresh application, so notifications posted in one test do not
     * carry into the next.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private int postedAfter(Runnable trigger) throws Exception {
        // Counts by difference, so notifications posted before the trigger are left out.
        int before = posted().size();
        trigger.run();
        // Main-looper tasks run first because they may queue the work that
        // HostJobScheduler.runWork then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        HostJobScheduler.runWork();
        return posted().size() - before;
    }

    /** Replaces the shipped notification.cfg the way the update manager does, with a changed config. */
    private void downloadedConfig(String section, Object... keysAndValues) throws Exception {
        JSONObject cfg;
        try (InputStream shipped = app.getAssets().open("notification.cfg")) {
            cfg = new JSONObject(new String(shipped.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Arguments come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // when the last key is read.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            cfg.getJSONObject(section).put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        File copy = FileUtils.getFile(app, "notification.cfg");
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), cfg.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void vpnConnectingPostsItsNotificationWhoseClickOpensDeeplinkAndDismissIsRecorded() throws Exception {
        VpnHelper.setMode(app, VpnHelper.Mode.FREE);
        Robolectric.buildService(VpnService.class).create();
        int added = postedAfter(() -> {
            VpnController.requireInstance().connect(ConnectRequestReason.MANUAL, null);
            // 3 seconds of looper time inside the trigger let the connection finish before
            // postedAfter counts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        });
        assertEquals(1, added);
        Notification notification = posted().get(posted().size() - 1);
        assertEquals("You're protected", notification.tickerText.toString());
        assertEquals("engagement", notification.getChannelId());

        // Sending the content intent and then running the looper and the queued work plays the
        // part of a user's tap.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        HostJobScheduler.runWork();
        // Checks the deeplink and that the intent is limited to this app's package.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("velvitravpn://upgrade", opened.getDataString());
        assertEquals(app.getPackageName(), opened.getPackage());

        // Plays a dismissal; the analytics event then carries the notification's slug.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        HostJobScheduler.runWork();
        assertEquals("go_unlimited", FirebaseAnalytics.getInstance(app).getLastParams("notification_dismiss").getString("slug"));
    }

    @Test
    public void secondTriggerInsideCooldownPostsNothing() throws Exception {
        // The first disconnect posts. A second one inside the trigger's own cooldown posts
        // nothing, and a different trigger is held back by the global cooldown.
        assertEquals(1, postedAfter(() -> NotificationTrigger.onVpnDisconnected(app)));
        assertEquals("trigger cooldown", 0, postedAfter(() -> NotificationTrigger.onVpnDisconnected(app)));
        assertEquals("global cooldown", 0, postedAfter(() -> NotificationTrigger.onUserPresent(app)));
    }

    @Test
    public void dailyCapHoldsWithoutCooldowns() throws Exception {
        // Zeroes the global cooldown, so only the daily cap of 2 can stop the third trigger.
        downloadedConfig("config", "global_cooldown", 0);
        assertEquals(1, postedAfter(() -> NotificationTrigger.onVpnDisconnected(app)));
        assertEquals(1, postedAfter(() -> NotificationTrigger.onUserPresent(app)));
        assertEquals("start cap of 2 reached", 0, postedAfter(() -> NotificationTrigger.onVpnConnected(app)));
    }

    @Test
    public void outsideTheHourWindowNothingIsPosted() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window starts and ends at the next hour, which excludes the current hour; % 24 wraps
        // 23 to 0.
        downloadedConfig("config", "start_hour", (hour + 1) % 24, "end_hour", (hour + 1) % 24);
        assertEquals(0, postedAfter(() -> NotificationTrigger.onVpnDisconnected(app)));
    }

    @Test
    public void premiumUsersGetThePremiumConfig() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Only config_premium gets the closed window, so nothing is posted only if the premium
        // section is the one in use.
        downloadedConfig("config_premium", "start_hour", (hour + 1) % 24, "end_hour", (hour + 1) % 24);
        VpnDisconnectedActivity store = TestApp.start(VpnDisconnectedActivity.class);
        TestApp.buy(store, PlanType.PREMIUM_VPN_1MONTH);
        // Finishing and idling let TestApp tear the store activity down before the trigger fires.
        store.finish();
        TestApp.idle(10);
        assertEquals(0, postedAfter(() -> NotificationTrigger.onVpnDisconnected(app)));
    }

    @Test
    public void sensitiveAppNotificationNamesTheApp() throws Exception {
        // Registers a package labelled Chrome with the package manager, so the notification can
        // read the app's name.
        android.content.pm.PackageInfo chrome = new android.content.pm.PackageInfo();
        chrome.packageName = "com.android.chrome";
        chrome.applicationInfo = new android.content.pm.ApplicationInfo();
        chrome.applicationInfo.packageName = "com.android.chrome";
        chrome.applicationInfo.nonLocalizedLabel = "Chrome";
        shadowOf(app.getPackageManager()).installPackage(chrome);
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            assertEquals("with a Turkish locale too", 1, postedAfter(() -> NotificationTrigger.onUsedSensitiveApp(app, "com.android.chrome")));
        } finally {
            // The default locale is shared by the whole JVM, so it is restored even when the
            // assertion fails.
            java.util.Locale.setDefault(locale);
        }
        // The title is built from the installed package's label.
        assertEquals("Protect Chrome", posted().get(posted().size() - 1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
