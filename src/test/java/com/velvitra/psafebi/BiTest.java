/*
 * Tests the BI pipeline. Analytics events and feature states reach the provider's tables through a
 * BI thread, so every read goes through rows(), which drains that thread before querying. events()
 * narrows the read to one event code. The tests cover sessions and per-session aggregation, an
 * endpoint event cap read from a config file, opt-out wiping and unscheduling, the report job
 * posting to the server and clearing what it sent, and the device profile's values.
 */
package com.velvitra.psafebi;

import static com.velvitra.vpn.TestApp.app;
import static com.velvitra.vpn.TestApp.idle;
import static com.velvitra.vpn.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.velvitra.psafebi.provider.VelviTraBiContract;
import com.velvitra.vpn.TestApp;
import com.velvitra.vpn.appenter.activities.AppEnterActivity;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import unnamed.AnalyticsEvent;
import unnamed.BiReportJob;
import unnamed.EndPointInfo;
import unnamed.FeatureTracker;
import unnamed.FileUtils;
import unnamed.ProtectionFeature;
import unnamed.VelviTraBiImpl;
import unnamed.VpnUserProfile;

/** J32 BI events and states, J33 BI reports, J39 the device and user profile. */
@RunWith(RobolectricTestRunner.class)
public class BiTest {

    /** Rows of a BI table, once the BI thread has stored what the app gave it. */
    private List<String[]> rows(Uri table, String[] columns, String selection, String... args) throws Exception {
        // Without draining first, rows the app has handed over could still be queued and the
        // counts would come up short.
        TestApp.drainBi();
        List<String[]> rows = new ArrayList<>();
        // Sorting by _id returns rows in insertion order.
        try (Cursor cursor = app().getContentResolver().query(table, columns, selection, args, "_id")) {
            while (cursor.moveToNext()) {
                String[] row = new String[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Every column is read as a string, so numbers are compared as text such as
                    // "2".
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private List<String[]> events(AnalyticsEvent event) throws Exception {
        // Columns come back in this order: session id at 0, aggregated count at 1, JSON params at
        // 2.
        return rows(VelviTraBiContract.EventTable.getUri(app()), new String[]{"session_id", "aggregated_count", "params"},
                "event_code=?", String.valueOf(event.getCode()));
    }

    @Test
    public void appOpeningStoresItsEventInASession() throws Exception {
        start(AppEnterActivity.class);
        List<String[]> opens = events(AnalyticsEvent.GENERAL_ACTIONS__APP_OPEN);
        assertEquals(1, opens.size());
        assertTrue(Long.parseLong(opens.get(0)[0]) > 0);
        start(VpnDisconnectedActivity.class);
        // The home screen event opened after the app-open event carries the same session id.
        assertEquals("same session", opens.get(0)[0], events(AnalyticsEvent.HOME__ON_OPEN).get(0)[0]);
        assertTrue(new JSONObject(opens.get(0)[2]).has("app_version"));
    }

    @Test
    public void screenOpeningsAreCountedInOneRowOfTheSession() throws Exception {
        start(VpnDisconnectedActivity.class);
        start(VpnDisconnectedActivity.class);
        List<String[]> homes = events(AnalyticsEvent.HOME__ON_OPEN);
        assertEquals(1, homes.size());
        // Two openings in one session make a single row with aggregated_count 2, not two rows.
        assertEquals("2", homes.get(0)[1]);
    }

    @Test
    public void endpointEventLimitDropsTheRest() throws Exception {
        JSONObject cfg;
        // Starts from the config shipped in assets and lowers only the ACTION endpoint's
        // eventCountLimit to 2.
        try (java.io.InputStream shipped = app().getAssets().open("psafebi.cfg")) {
            cfg = new JSONObject(new String(shipped.readAllBytes(), StandardCharsets.UTF_8));
        }
        cfg.getJSONObject("endpoints").getJSONObject("ACTION").put("eventCountLimit", 2);
        // The changed copy is written where FileUtils.getFile points, and the test relies on the
        // BI code picking it up there.
        File copy = FileUtils.getFile(app(), "psafebi.cfg");
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), cfg.toString().getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < 3; i++) {
            unnamed.Analytics.logEvent(AnalyticsEvent.UPGRADE__CLICK_ON_START_FREE_TRIAL);
        }
        // With a cap of 2, the third of the three logs is not stored.
        assertEquals(2, events(AnalyticsEvent.UPGRADE__CLICK_ON_START_FREE_TRIAL).size());
    }

    @Test
    public void featureStateIsStoredAndUpdated() throws Exception {
        FeatureTracker.trackEnabled(app(), ProtectionFeature.ANTI_HACKING);
        String[] columns = {"status", "dirty"};
        Uri states = VelviTraBiContract.StateTable.getUri(app());
        // After trackEnabled, the row read with feature_id 1 holds status 1.
        assertEquals("1", rows(states, columns, "feature_id=?", "1").get(0)[0]);
        FeatureTracker.trackDisabled(ProtectionFeature.ANTI_HACKING);
        List<String[]> stored = rows(states, columns, "feature_id=?", "1");
        // Disabling updates the same row rather than adding one: still a single row, now with
        // status 0.
        assertEquals(1, stored.size());
        assertEquals("0", stored.get(0)[0]);
    }

    @Test
    public void optOutStopsStoringAndReporting() throws Exception {
        Set<JobRequest> scheduled = JobManager.instance().getAllJobRequestsForTag("BiReportJob");
        // Exactly one periodic BiReportJob request exists, with an interval of one hour.
        assertEquals(1, scheduled.size());
        assertEquals(TimeUnit.HOURS.toMillis(1), scheduled.iterator().next().getIntervalMs());
        unnamed.Analytics.logEvent(AnalyticsEvent.UPGRADE__ON_OPEN);
        assertEquals(1, events(AnalyticsEvent.UPGRADE__ON_OPEN).size());

        VelviTraBiImpl.getInstance().setOptOut(true);
        // Opting out deletes events already stored, ignores later logs, and cancels the report
        // job; opting back in schedules it again.
        assertEquals("stored data is wiped", 0, events(AnalyticsEvent.UPGRADE__ON_OPEN).size());
        unnamed.Analytics.logEvent(AnalyticsEvent.UPGRADE__ON_OPEN);
        assertEquals(0, events(AnalyticsEvent.UPGRADE__ON_OPEN).size());
        assertTrue(JobManager.instance().getAllJobRequestsForTag("BiReportJob").isEmpty());

        VelviTraBiImpl.getInstance().setOptOut(false);
        assertFalse(JobManager.instance().getAllJobRequestsForTag("BiReportJob").isEmpty());
    }

    @Test
    public void reportJobPostsStoredEventsAndClearsThem() throws Exception {
        StandInServer server = StandInServer.start();
        server.clear();
        unnamed.Analytics.logEvent(AnalyticsEvent.UPGRADE__ON_OPEN);
        assertEquals(1, events(AnalyticsEvent.UPGRADE__ON_OPEN).size());
        // The profile was sent by an earlier process, as after a restart.
        for (EndPointInfo endPoint : VelviTraBiImpl.getInstance().getEndPoints()) {
            if (endPoint.getType() == EndPointInfo.Type.PROFILE) {
                // Stamping last_ and last_full_ with the current time for every PROFILE endpoint
                // lets the report under test concern actions. commit() writes the values before
                // sendReport reads them.
                app().getSharedPreferences("velvitra_bi_reports", 0).edit().putLong("last_" + endPoint.getId(), System.currentTimeMillis())
                        .putLong("last_full_" + endPoint.getId(), System.currentTimeMillis()).commit();
            }
        }

        BiReportJob.companion.sendReport(app());
        // sendReport finishes asynchronously. The loop polls up to 50 times, 50 ms of real sleep
        // plus 50 ms of idling each, until an action report arrived and the stored event is gone.
        // If it times out, get(0) below throws.
        for (int i = 0; i < 50 && (server.getReports("action").isEmpty() || !events(AnalyticsEvent.UPGRADE__ON_OPEN).isEmpty()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(server.getReports("action").get(0).getJSONObject("header").has("psafeid"));
        JSONArray sent = server.getReports("action").get(0).getJSONArray("events");
        boolean found = false;
        for (int i = 0; i < sent.length(); i++) {
            // The report can hold other events too, so the whole array is scanned for the code.
            found |= sent.getJSONObject(i).getInt("event_code") == AnalyticsEvent.UPGRADE__ON_OPEN.getCode();
        }
        assertTrue(found);
        // Events that were sent are removed from the table.
        assertEquals(0, events(AnalyticsEvent.UPGRADE__ON_OPEN).size());
    }

    @Test
    public void profileCarriesTheDevicesValues() throws Exception {
        VpnUserProfile profile = new VpnUserProfile(app());
        // runBlocking lets Java call the suspend refresh by passing the continuation, and it
        // blocks until refresh completes.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> profile.refresh(continuation));
        assertEquals(android.os.Build.MODEL, profile.getValue("model"));
        assertEquals(android.os.Build.MANUFACTURER, profile.getValue("manufacturer"));
        assertFalse(String.valueOf(profile.getValue("gaid")).isEmpty());
        JSONObject device = new JSONObject(String.valueOf(profile.getValue("device")));
        assertTrue(device.has("ram"));
    }
}
