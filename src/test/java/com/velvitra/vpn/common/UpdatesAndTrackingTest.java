/*
 * Tests the config reading, the update task, the version filters and install tracking under
 * Robolectric. Nested Application subclasses, chosen per test with @Config, prepare the device
 * before VpnApplication.onCreate runs: they give it internet, start StandInServer, or start a
 * local HTTP server that refuses the install and write that server's url into config.cfg in the
 * update directory. The update tests serve a temporary directory through StandInServer, start the
 * update task and wait for its UPDATE_COMPLETE local broadcast. The tracking tests poll
 * AppsFlyerLib until it tracks and then read its event list. The helpers sleep and also idle the
 * main looper, since work done on other threads posts its results back to that looper.
 */
package com.velvitra.vpn.common;

import static com.velvitra.vpn.TestApp.app;
import static com.velvitra.vpn.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsflyer.AppsFlyerLib;
import com.sun.net.httpserver.HttpServer;
import com.velvitra.vpn.TestApp;
import com.velvitra.vpn.VpnApplication;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import unnamed.AppConfigManager;
import unnamed.ComponentFactory;
import unnamed.FileUtils;
import unnamed.InstallTracker;
import unnamed.JsonVersionMatcher;
import unnamed.PlanType;

/** J34 app config, J35 updates, J36 install validation, J37 install tracking. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesAndTrackingTest {
    /**
     * Static because Robolectric creates the Application itself; refusedInstallIsNotTracked
     * reaches the server through this field to stop it.
     */
    private static HttpServer refusingServer;

    /** The app as it starts on a device that is online (Robolectric's network has no internet). */
    public static class OnlineApp extends VpnApplication {
        @Override
        public void onCreate() {
            // The capabilities are set before super.onCreate, so code run at startup already sees
            // an internet connection.
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // Ties the capabilities to the current active network, so queries about that network
            // report internet.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
            super.onCreate();
        }
    }

    /** The online app with the install-validation stand-in server running. */
    public static class ValidatedApp extends OnlineApp {
        @Override
        public void onCreate() {
            try {
                // Started before the app, so its startup validation finds a server. onCreate
                // cannot throw IOException, so the error is rethrown unchecked.
                StandInServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /** The online app with an install-validation server that refuses this install. */
    public static class RefusedInstallApp extends OnlineApp {
        @Override
        public void onCreate() {
            try {
                // Port 0 lets the system pick a free loopback port, which is read back below
                // through getAddress.
                refusingServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                refusingServer.createContext("/", exchange -> {
                    // Every path answers 200 with both flags false.
                    byte[] answer = "{\"isValidInstallation\":false,\"isNewInstallation\":false}".getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, answer.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(answer);
                    }
                });
                refusingServer.start();
                // Copies the shipped config and changes only the validation url, so every other
                // setting stays as shipped.
                JSONObject config = shippedConfig(this, "config.cfg");
                config.getJSONObject("installValidationChecker").put("url", "http://127.0.0.1:" + refusingServer.getAddress().getPort() + "/");
                // Written into the update directory before super.onCreate, so the copy is in place
                // by the time the app starts.
                write(new File(FileUtils.getUpdateDir(this), "config.cfg"), config.toString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /**
     * Reads an asset as UTF-8 JSON; a missing asset makes open throw an IOException.
     */
    static JSONObject shippedConfig(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static void write(File file, String text) throws IOException {
        // Creates any missing parent directories; Files.write then replaces an existing file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The receiver stays registered for the rest of the test and keeps adding to the returned
     * list, so a caller that reuses the list clears it first.
     */
    private List<Intent> listen(String action) {
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    private static void waitFor(List<?> received) throws InterruptedException {
        // Polls at most 100 rounds of 30 ms real sleep plus 30 ms of looper time, about 3 seconds.
        // It returns even if nothing arrived, in which case runUpdate's get(0) throws.
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(30);
            idle(30);
        }
    }

    private Intent runUpdate(File served) throws Exception {
        List<Intent> complete = listen("com.velvitra.updatemanager.UpdateManager.UPDATE_COMPLETE");
        // The update the app started with ends first; only one runs at a time.
        waitFor(complete);
        // Drops the startup run's broadcast, so get(0) below is this run's result.
        complete.clear();
        // updateResultCodes passes null here to get a failing run.
        StandInServer.start().setUpdateDir(served);
        // A new task for each run; its outcome comes back only through the UPDATE_COMPLETE
        // broadcast.
        new ComponentFactory().createUpdateTask(app()).start();
        waitFor(complete);
        return complete.get(0);
    }

    @Test
    public void updateDownloadsListedFilesRemovesStaleOnesAndConfigReloads() throws Exception {
        AppConfigManager config = AppConfigManager.getDefaultConfig(app());
        // The shipped value, read before any update.
        assertEquals("http://localhost:8790/antiphishing/check", config.getString("antiphishing", "url"));

        File served = Files.createTempDirectory("update").toFile();
        JSONObject newConfig = shippedConfig(app(), "config.cfg");
        newConfig.getJSONObject("antiphishing").put("url", "http://localhost:8790/antiphishing/v2");
        write(new File(served, "config.cfg"), newConfig.toString());
        // legacy.cfg has a filter of max 0, which the running version does not match (see
        // versionFilters). So only config.cfg counts, giving totals of 1, and the local legacy.cfg
        // must go.
        write(new File(served, "update.cfg"), "{\"files\":[{\"file\":\"config.cfg\",\"timestamp\":5},"
                + "{\"file\":\"legacy.cfg\",\"filter\":{\"max\":0},\"timestamp\":5}],"
                + "\"updateVersion\":{\"versionCode\":2,\"version\":\"1.1.0\",\"notifyOldVersions\":[]}}");
        // Puts legacy.cfg in place locally, so its removal can be checked.
        write(new File(FileUtils.getUpdateDir(app()), "legacy.cfg"), "{}");
        // Registered before the update starts, so the reload broadcast cannot be missed.
        List<Intent> reloaded = listen(AppConfigManager.getChangeAction("config.cfg"));

        Intent complete = runUpdate(served);
        // Result 0 is full success; updateResultCodes shows 1 for a partial update and 2 for a
        // failure.
        assertEquals(0, complete.getIntExtra("result", -1));
        assertEquals(1, complete.getIntExtra("files_updated", -1));
        assertEquals(1, complete.getIntExtra("total_updates", -1));
        assertFalse("stale", new File(FileUtils.getUpdateDir(app()), "legacy.cfg").exists());
        // The reload broadcast is separate from UPDATE_COMPLETE, so it is waited for on its own.
        waitFor(reloaded);
        assertEquals("http://localhost:8790/antiphishing/v2", AppConfigManager.getDefaultConfig(app()).getString("antiphishing", "url"));
    }

    @Test
    public void updateResultCodes() throws Exception {
        File served = Files.createTempDirectory("update").toFile();
        // Lists a file that the served directory does not hold.
        write(new File(served, "update.cfg"), "{\"files\":[{\"file\":\"missing.cfg\",\"timestamp\":5}],"
                + "\"updateVersion\":{\"versionCode\":1,\"version\":\"1.0.0\",\"notifyOldVersions\":[]}}");
        // A listed file that cannot be fetched gives result 1.
        assertEquals("partial", 1, runUpdate(served).getIntExtra("result", -1));
        // With no served directory, the update fails outright with result 2.
        assertEquals("fail", 2, runUpdate(null).getIntExtra("result", -1));
    }

    @Test
    public void versionFilters() throws Exception {
        // A null filter matches every version.
        assertTrue(JsonVersionMatcher.matchesVersion(null, 7));
        // Both bounds are inclusive: min 7 and max 7 match 7.
        assertTrue(JsonVersionMatcher.matchesVersion(new JSONObject("{\"min\":7,\"max\":7}"), 7));
        assertFalse(JsonVersionMatcher.matchesVersion(new JSONObject("{\"min\":8}"), 7));
        assertFalse(JsonVersionMatcher.matchesVersion(new JSONObject("{\"max\":6}"), 7));
    }

    private static List<String> tracked() throws InterruptedException {
        List<String> events = new ArrayList<>();
        // isTracking turns true only once the app starts tracking; the loop gives up after about 3
        // seconds.
        for (int i = 0; i < 100 && !AppsFlyerLib.getInstance().isTracking(); i++) {
            Thread.sleep(30);
            idle(30);
        }
        // Extra real and looper time let events sent just after tracking starts be recorded before
        // the snapshot.
        Thread.sleep(100);
        idle(30);
        events.addAll(AppsFlyerLib.getInstance().getTrackedEvents());
        return events;
    }

    @Test
    @Config(application = ValidatedApp.class)
    public void validInstallTracksAppOpenPurchaseAndRetentionOnce() throws Exception {
        // The app open and the plan bought below should each be tracked exactly once.
        InstallTracker tracker = InstallTracker.getInstance(app());
        tracker.trackAppOpen();
        VpnDisconnectedActivity store = TestApp.start(VpnDisconnectedActivity.class);
        TestApp.buy(store, PlanType.PREMIUM_VPN_1MONTH);

        long now = System.currentTimeMillis();
        // Backdates the install by 30 hours: past the 24-hour mark but short of 3 days.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).firstInstallTime = now - TimeUnit.HOURS.toMillis(30);
        tracker.updateRetention();
        // A second call at the same age must not track RETAINED_24HOURS again.
        tracker.updateRetention();
        List<String> events = tracked();
        // StandInServer.start() hands back the server that ValidatedApp started, and its count of
        // 1 means one validation served the open, the purchase and the retention events.
        assertEquals("the stand-in server was asked once", 1, StandInServer.start().getValidations());
        assertEquals(1, Collections.frequency(events, "APP_OPEN"));
        assertEquals(1, Collections.frequency(events, "af_purchase"));
        assertEquals(1, Collections.frequency(events, "RETAINED_24HOURS"));
        assertEquals(0, Collections.frequency(events, "RETAINED_3DAYS"));

        // At 4 days the 3-day mark is passed as well, so only RETAINED_3DAYS is added and
        // RETAINED_24HOURS stays at 1.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).firstInstallTime = now - TimeUnit.DAYS.toMillis(4);
        tracker.updateRetention();
        events = tracked();
        assertEquals(1, Collections.frequency(events, "RETAINED_24HOURS"));
        assertEquals(1, Collections.frequency(events, "RETAINED_3DAYS"));
    }

    @Test
    @Config(application = OnlineApp.class)
    public void unreachableValidationServerCountsAsValid() throws Exception {
        // OnlineApp starts no validation server, so nothing answers the validation request.
        InstallTracker.getInstance(app()).trackAppOpen();
        assertTrue(tracked().contains("APP_OPEN"));
    }

    @Test
    @Config(application = RefusedInstallApp.class)
    public void refusedInstallIsNotTracked() throws Exception {
        // Counts the events first, since some may already be recorded.
        int before = AppsFlyerLib.getInstance().getTrackedEvents().size();
        InstallTracker.getInstance(app()).trackAppOpen();
        // No event arrives to wait for, so a fixed second gives the refusing server time to
        // answer.
        Thread.sleep(1000);
        idle(100);
        assertFalse(AppsFlyerLib.getInstance().isTracking());
        assertEquals(before, AppsFlyerLib.getInstance().getTrackedEvents().size());
        // Stops at once and frees the port; this runs only when the assertions pass.
        refusingServer.stop(0);
    }
}
