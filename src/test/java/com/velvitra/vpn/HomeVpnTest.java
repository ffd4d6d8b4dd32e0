/*
 * Robolectric tests for connecting and disconnecting from the power button, the data-left text on
 * home, and the reasons and analytics the connection state machine reports. setUp registers a
 * local receiver that records the state and disconnect reason of every ACTION_VPN_STATE_CHANGED
 * broadcast, so assertions read the last entries. JUnit makes a new instance per test, so the
 * lists start empty. FreshProcess nulls LocalBroadcastManager's instance between tests, so
 * receivers from earlier tests don't pile up.
 */
package com.velvitra.vpn;

import static com.velvitra.vpn.TestApp.app;
import static com.velvitra.vpn.TestApp.idle;
import static com.velvitra.vpn.TestApp.nextStarted;
import static com.velvitra.vpn.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.velvitra.psafebi.provider.VelviTraBiContract;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.home.activities.VpnConnectedActivity;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsEvent;
import unnamed.ConnectRequestReason;
import unnamed.DisconnectReason;
import unnamed.DisconnectRequestReason;
import unnamed.VpnController;

/**
 * J6–J8: connect and disconnect from the power button, and the data left on home; the connection
 * state machine's branches.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeVpnTest {
    /**
     * The two lists grow together, one entry per broadcast. A reason entry is null when the
     * broadcast carries no disconnect_reason.
     */
    private final List<Object> states = new ArrayList<>();
    private final List<Object> reasons = new ArrayList<>();

    @Before
    public void setUp() {
        VpnHelper.setMode(app(), VpnHelper.Mode.FREE);
        // The receiver is registered before any activity starts, so the CONNECTING broadcast of
        // the first connect is caught.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getSerializableExtra("state"));
                reasons.add(intent.getSerializableExtra("disconnect_reason"));
            }
        }, new IntentFilter("com.velvitra.vpn.ACTION_VPN_STATE_CHANGED"));
    }

    /**
     * Taps the power switch on a new disconnected home and waits three seconds for the connect. It
     * checks that home handed off to the connected home and finished itself, then starts that
     * connected home by hand.
     */
    private VpnConnectedActivity connectFromHome() {
        VpnDisconnectedActivity home = start(VpnDisconnectedActivity.class);
        home.findViewById(R.id.power_switch).performClick();
        idle(3000);
        Intent connected = nextStarted();
        assertEquals(VpnConnectedActivity.class.getName(), connected.getComponent().getClassName());
        assertTrue(home.isFinishing());
        VpnConnectedActivity activity = start(VpnConnectedActivity.class, connected);
        idle(100);
        return activity;
    }

    @Test
    public void powerButtonConnectsAndConnectedTimeCounts() throws InterruptedException {
        VpnConnectedActivity connected = connectFromHome();
        assertTrue(VpnController.requireInstance().isConnected());
        assertTrue(states.contains(VpnController.ConnectionState.CONNECTING));
        assertEquals(VpnController.ConnectionState.CONNECTED, states.get(states.size() - 1));
        // The first-connect dialog appears on the first connected home only. A later connected
        // home must show none of it.
        assertNotNull(connected.getSupportFragmentManager().findFragmentByTag("first_connect_dialog"));

        TextView time = connected.findViewById(R.id.time_connected);
        String before = time.getText().toString();
        // More than a second of real time passes before idling, so the connected-time text has a
        // new second to show.
        Thread.sleep(1100);
        idle(300);
        assertNotEquals(before, time.getText().toString());

        VpnConnectedActivity again = start(VpnConnectedActivity.class);
        idle(100);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("first_connect_dialog"));
    }

    @Test
    public void powerButtonDisconnectsToDisconnectedHome() {
        VpnConnectedActivity connected = connectFromHome();
        connected.findViewById(R.id.power_switch).performClick();
        idle(3000);
        assertEquals(VpnController.ConnectionState.DISCONNECTED, states.get(states.size() - 1));
        assertEquals(VpnDisconnectedActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(connected.isFinishing());
    }

    @Test
    public void homeShowsDataLeftFromBackendAndSession() {
        VpnConnectedActivity connected = connectFromHome();
        // This adds 3 MiB and 2 MiB, 5 MiB in all, to the session's traffic. A newly started
        // connected home then reads the remaining allowance as 45 MB.
        UnifiedSDK.getInstance().getVPN().addTraffic(3 * 1024 * 1024, 2 * 1024 * 1024);
        connected = start(VpnConnectedActivity.class);
        idle(1000);
        TextView available = connected.findViewById(R.id.connection_available);
        assertEquals("45 MB available today", available.getText().toString());

        connected.findViewById(R.id.power_switch).performClick();
        idle(3000);
        // Takes the disconnected home's intent off the queue, so the next connectFromHome reads
        // its own intents.
        nextStarted();
        available = connectFromHome().findViewById(R.id.connection_available);
        // After a reconnect, the value left is still 45 MB, so used data isn't reset with the
        // session.
        assertEquals("the next session starts from what the backend has left", "45 MB available today", available.getText().toString());
    }

    /**
     * The one-element array lets the anonymous callback hand its error back, since an anonymous
     * class can capture only effectively final locals. The result is null on success, and also
     * when no callback ran within the three idle seconds.
     */
    private VpnException connect(ConnectRequestReason reason) {
        VpnException[] failure = new VpnException[1];
        VpnController.requireInstance().connect(reason, new VpnController.ActionCallback() {
            @Override
            public void onError(VpnException error) {
                failure[0] = error;
            }

            @Override
            public void onSuccess() {
            }
        });
        idle(3000);
        return failure[0];
    }

    @Test
    public void manualDisconnectAfterAutoConnectIsReportedAsManual() {
        assertNull(connect(ConnectRequestReason.AUTOCONNECT_PUBLIC_WIFI));
        // Even after an auto-connect for public Wi-Fi, a MANUAL disconnect request must be
        // reported as MANUAL.
        VpnController.requireInstance().disconnect(DisconnectRequestReason.MANUAL, null);
        idle(3000);
        assertEquals(DisconnectReason.MANUAL, reasons.get(reasons.size() - 1));

        assertNull(connect(ConnectRequestReason.AUTOCONNECT_PUBLIC_WIFI));
        // An AUTO disconnect request after a public-Wi-Fi auto-connect gets its own reason,
        // AUTOCONNECT_DISCONNECTED_PUBLIC_WIFI.
        VpnController.requireInstance().disconnect(DisconnectRequestReason.AUTO, null);
        idle(3000);
        assertEquals(DisconnectReason.AUTOCONNECT_DISCONNECTED_PUBLIC_WIFI, reasons.get(reasons.size() - 1));
    }

    @Test
    public void connectErrorLeavesVpnDownAndIsTrackedAsFailure() throws Exception {
        assertNull(connect(ConnectRequestReason.MANUAL));
        // 60 MiB of traffic passes the allowance, so the SDK ends the session with LIMIT_REACHED.
        UnifiedSDK.getInstance().getVPN().addTraffic(40L << 20, 20L << 20);
        idle(1000);
        assertEquals(DisconnectReason.LIMIT_REACHED, reasons.get(reasons.size() - 1));

        // With the allowance used up, the next connect fails through onError, and the state stays
        // DISCONNECTED.
        assertNotNull(connect(ConnectRequestReason.MANUAL));
        assertFalse(VpnController.requireInstance().isConnected());
        assertEquals(VpnController.ConnectionState.DISCONNECTED, states.get(states.size() - 1));

        // Flushes queued analytics into the provider, so the query below sees both connect
        // callbacks.
        TestApp.drainBi();
        List<String> outcomes = new ArrayList<>();
        // Rows are filtered by the connect-callback event code and ordered by _id, so outcomes
        // come in firing order. optString gives "" when params has no success key.
        try (Cursor events = app().getContentResolver().query(VelviTraBiContract.EventTable.getUri(app()), null,
                "event_code=?", new String[]{String.valueOf(AnalyticsEvent.GENERAL_ACTIONS__CALLBACK_CONNECT_VPN.getCode())}, "_id")) {
            while (events.moveToNext()) {
                outcomes.add(new JSONObject(events.getString(events.getColumnIndexOrThrow("params"))).optString("success"));
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        // The first connect succeeded and the one after the limit failed, so exactly those two
        // events are expected, in that order.
        assertEquals(List.of("true", "false"), outcomes);
    }
}
