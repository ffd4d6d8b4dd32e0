/*
 * Robolectric tests that drive VpnService through the intents the app itself produces, and read
 * the results through Robolectric shadows: the sticky notification under id 1001, the stop-self
 * flag, the services and activities queued on the application, and local broadcasts. Most tests
 * first store a mode with VpnHelper, because a service started with no chosen plan only shows its
 * notification and then stops. The helpers share one application context: runService builds and
 * starts a service, sticky reads the current notification, listen and waitFor collect and await
 * local broadcasts, and versionOf reads the install monitor's Room records. Timing relies on
 * TestApp.idle for the main looper, plus real sleeps while background threads work.
 */
package com.velvitra.vpn.service;

import static com.velvitra.vpn.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Process;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitra.psafeservice.installmonitor.data.AppInfo;
import com.velvitra.psafeservice.installmonitor.data.AppInfoDatabaseManager;
import com.velvitra.vpn.R;
import com.velvitra.vpn.TestApp;
import com.velvitra.vpn.VpnApplication;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;
import com.velvitra.vpn.permissions.UsageAccessHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import unnamed.VpnController;

/**
 * J21 the foreground service and its sticky notification, J22 foreground-app detection, J23 the
 * usage-access watcher, J26 the install monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The Robolectric application for the running test; every helper below reads system services
     * and shadows through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The app as it starts for a user who already chose a plan. */
    public static class ReturningUserApp extends VpnApplication {
        @Override
        public void onCreate() {
            // The mode is stored before super.onCreate, so the application's own start-up already
            // sees a chosen plan. The first test depends on that start-up having queued a
            // VpnService start.
            VpnHelper.setMode(this, VpnHelper.Mode.FREE);
            super.onCreate();
        }
    }

    /**
     * The service is created and then given one start command (flags 0, start id 1). The live
     * instance is returned so that a test can send it further commands or inspect its shadow.
     */
    private VpnService runService(Intent intent) {
        return Robolectric.buildService(VpnService.class, intent).create().startCommand(0, 1).get();
    }

    private Notification sticky() {
        // Reads whatever was posted last under id 1001. Calling this again after a state change
        // therefore sees the updated title and text.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1001);
    }

    private List<Intent> listen(String action) {
        // Returns the live list that the receiver fills. Delivery goes through
        // LocalBroadcastManager, which dispatches on the main looper, so the list only grows while
        // that looper is idled.
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    @Test
    @Config(application = ReturningUserApp.class)
    public void startedServiceShowsStickyNotificationFollowingStateAndItsTapConnects() throws Exception {
        // This reuses the exact start intent that the application's start-up queued, rather than
        // building a new one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VpnService.class.getName(), started.getComponent().getClassName());
        VpnService service = runService(started);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(app.getString(R.string.main_notification_tap_to_connect),
                sticky().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's content intent is unwrapped to the intent it would start. It is then
        // handed straight to onStartCommand with a new start id, as a tap would deliver it.
        Intent tap = shadowOf(sticky().contentIntent).getSavedIntent();
        service.onStartCommand(tap, 0, 2);
        // The 3000 passed to idle is the time the connection is given to complete before the
        // controller and the notification are read.
        idle(3000);
        assertTrue(VpnController.requireInstance().isConnected());
        assertEquals(app.getString(R.string.main_notification_secure),
                sticky().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.main_notification_connected),
                sticky().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void withoutAChosenPlanOnlyTheNotificationRunsAndTheServiceStops() {
        // No mode is stored, so no plan is chosen. The service is expected to stop itself after
        // posting its notification.
        VpnService service = runService(new Intent(app, VpnService.class));
        idle(100);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void foregroundAppChangeIsBroadcast() throws InterruptedException {
        // The mode is set before the service starts, so the service keeps running its monitors
        // instead of stopping.
        VpnHelper.setMode(app, VpnHelper.Mode.FREE);
        List<Intent> changes = listen("com.velvitra.psafeservice.VelviTraActions.FOREGROUND_APP_CHANGED");
        runService(new Intent(app, VpnService.class));
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // The event is placed one second in the past, which keeps it inside a query window that
        // ends at the current time.
        usage.addEvent("com.example.browser", System.currentTimeMillis() - 1000, UsageEvents.Event.ACTIVITY_RESUMED);
        // This polls at most 20 rounds, which is about 1 s of real sleep for background threads
        // plus 1 s of looper time for delivery. It stops at the first broadcast.
        for (int i = 0; i < 20 && changes.isEmpty(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        // If nothing arrived, get(0) throws and the test fails.
        assertEquals("com.example.browser", changes.get(0).getStringExtra("packageName"));
    }

    @Test
    public void grantedUsageAccessBringsHomeBackWithAutoStart() {
        VpnHelper.setMode(app, VpnHelper.Mode.FREE);
        // Earlier starts are cleared so that getNextStartedService returns the start that opening
        // the settings queues.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        UsageAccessHelper.openUsageAccessSettings(app);
        Intent watch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        runService(watch);
        // The watcher runs for a while before access is granted, so a grant made before it began
        // watching cannot be what triggers the result.
        idle(600);
        // The activities started so far, including the settings screen, are dropped, so the next
        // started activity is the one caused by the grant.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // No idle follows this call: the home activity's start must already be recorded when
        // setMode returns.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VpnDisconnectedActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("extra_auto_start", false));
        // The home screen is launched with the received intent itself, so its auto-start extra is
        // what must lead to the connection checked below.
        TestApp.start(VpnDisconnectedActivity.class, home);
        idle(3000);
        assertTrue(VpnController.requireInstance().isConnected());
    }

    private void waitFor(List<Intent> received) throws InterruptedException {
        // This waits at most 40 rounds, about 2 s real and 2 s looper time. It returns quietly on
        // a timeout, which leaves the caller's get(0) to fail.
        for (int i = 0; i < 40 && received.isEmpty(); i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    private static long versionOf(String packageName) throws Exception {
        // Room reads off the main thread only.
        List<AppInfo> apps = Executors.newSingleThreadExecutor()
                .submit(() -> AppInfoDatabaseManager.Companion.getInstance().getAll()).get();
        // This gives the stored versionCode of the first record with that package name, or -1 when
        // the package is not recorded.
        for (AppInfo info : apps) {
            if (info.packageName.equals(packageName)) {
                return info.versionCode;
            }
        }
        return -1;
    }

    @Test
    public void installedUpdatedAndRemovedAppsAreRecordedAndBroadcast() throws Exception {
        // The exemption is in place before the service starts, so it already holds for anything
        // the service reads at start.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        runService(new Intent(app, VpnService.class));
        // This waits at most 2 s for the monitor to record the app's own package, a sign that its
        // first scan has run. The listeners are registered only afterwards, which keeps anything
        // sent during that scan out of the lists.
        for (int i = 0; i < 40 && versionOf(app.getPackageName()) < 0; i++) {
            Thread.sleep(50);
        }
        List<Intent> installed = listen("com.velvitra.psafeservice.VelviTraActions.ACTION_APP_INSTALLED");
        List<Intent> updated = listen("com.velvitra.psafeservice.VelviTraActions.ACTION_APP_UPDATED");
        List<Intent> removed = listen("com.velvitra.psafeservice.VelviTraActions.ACTION_APP_UNINSTALLED");

        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.setLongVersionCode(1);
        // The shadow package manager is updated first, so the monitor can look up version 1. The
        // matching package broadcast is then sent by the test.
        shadowOf(app.getPackageManager()).installPackage(game);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        waitFor(installed);
        // The monitor reports changed packages as a string array under "packages"; here the only
        // entry is the game.
        assertEquals("com.example.game", installed.get(0).getStringArrayExtra("packages")[0]);
        assertEquals(1, versionOf("com.example.game"));

        // The same PackageInfo is installed again with version 2. The monitor must update the
        // existing record rather than add a second one, and versionOf must read 2.
        game.setLongVersionCode(2);
        shadowOf(app.getPackageManager()).installPackage(game);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.game")));
        waitFor(updated);
        assertEquals("com.example.game", updated.get(0).getStringArrayExtra("packages")[0]);
        assertEquals(2, versionOf("com.example.game"));

        shadowOf(app.getPackageManager()).deletePackage("com.example.game");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        waitFor(removed);
        assertEquals("com.example.game", removed.get(0).getStringArrayExtra("packages")[0]);
        // -1 shows that the record was deleted, not just marked.
        assertEquals(-1, versionOf("com.example.game"));
    }
}
