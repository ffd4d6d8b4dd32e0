/*
 * Tracks the VPN SDK's connection state and turns it into local broadcasts, analytics events and
 * callback results. connect and disconnect start or stop the SDK VPN and record the request
 * reason; register must run first so the SDK delivers vpnStateChanged and vpnError to this
 * listener. vpnStateChanged keeps session times, data usage and permission and error flags, and on
 * IDLE, PAUSED or an ERROR with a stored error it sends one disconnect broadcast whose reason
 * comes from the stored error, a reached traffic limit or the request reasons.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.util.Log;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.TrafficStats;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitra.datamap.provider.DataMap;
import com.velvitra.vpn.common.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VpnStateController implements VpnStateListener {

  private static final String TAG = "VpnStateController";

  private Context context;
  private VpnBackend dataLimitProvider;
  private VpnTrafficMonitor statisticsProvider;

  /**
   * Set when CONNECTED arrives; durations are measured from it.
   */
  private long sessionStartTime;

  /**
   * Zero while a session is live; the first DISCONNECTING, IDLE, PAUSED or ERROR after it sets it,
   * and later ones keep that earliest time.
   */
  private long sessionEndTime;

  /**
   * Sent plus received bytes, refreshed only when the state turns IDLE or PAUSED.
   */
  private long dataUsage;
  /**
   * Previous handled state; starting at IDLE makes an initial IDLE report a no-op.
   */
  private VPNState state = VPNState.IDLE;
  /**
   * Set by vpnError and cleared by the disconnect notification that consumes it, where it
   * overrides the passed reason.
   */
  private VpnException lastError = null;
  private ConnectRequestReason connectReason = ConnectRequestReason.NOT_CONNECTED;
  // Set when the VPN permission was missing while connecting
  private boolean permissionDenied = false;
  /**
   * True from CONNECTED until the disconnect broadcast, which sends it as was_connected.
   */
  private boolean wasConnected = false;
  /**
   * The reason of the disconnect asked for, if any; a manual one is reported as manual whatever
   * started the session.
   */
  private DisconnectRequestReason disconnectRequest = null;

  /**
   * Succeeded on CONNECTED and failed on a disconnect notification, then emptied both times.
   */
  private List<VpnController.ActionCallback> pendingCallbacks = new ArrayList<>();

  public VpnStateController(Context context, VpnBackend dataLimitProvider, VpnTrafficMonitor statisticsProvider) {
    this.context = context;
    this.dataLimitProvider = dataLimitProvider;
    this.statisticsProvider = statisticsProvider;
  }

  private void onVpnPermissionDenied() {
    Logger.warn(TAG, "VPN Permission denied");
  }

  private void onVpnPermissionGranted() {
    Logger.warn(TAG, "VPN Permission granted");
  }

  /**
   * Resolves pending callbacks, broadcasts CONNECTED, then logs a successful connect with a new
   * session id.
   */
  private void onConnected() {
    for (VpnController.ActionCallback pendingCallback : pendingCallbacks) {
      pendingCallback.onSuccess();
    }
    pendingCallbacks.clear();
    VpnController.broadcastState(context, VpnController.ConnectionState.CONNECTED);
    reportConnectionStarted(true);
  }

  private void updateDataUsage() {
    TrafficStats trafficStats = statisticsProvider.getTrafficStats();
    dataUsage = trafficStats.getBytesTx() + trafficStats.getBytesRx();
  }

  /**
   * Always 0, so the reported disconnect size is the whole dataUsage.
   */
  public long getBaseDataUsage() {
    return 0;
  }

  public ConnectRequestReason getConnectReason() {
    return connectReason;
  }

  public long getSessionDuration() {
    if (isConnected()) {
      return getConnectedDuration();
    } else {
      // Clamped at 0: with end 0 and start 1000 the difference is -1000, reported as 0.
      return Math.max(sessionEndTime - sessionStartTime, 0);
    }
  }

  public long getUsedTrafficStart() {
    return getBaseDataUsage();
  }

  public long getUsedTrafficEnd() {
    return getDataUsage();
  }

  public long getDataUsage() {
    return dataUsage;
  }

  /**
   * Milliseconds since the session start while connected, else 0.
   */
  public long getConnectedDuration() {
    return isConnected() ? System.currentTimeMillis() - sessionStartTime : 0;
  }

  public VPNState getState() {
    return state;
  }

  public boolean isConnected() {
    return state == VPNState.CONNECTED;
  }

  public boolean isPermissionGranted() {
    try {
      // VpnService.prepare returns null once the app holds VPN consent and an Intent otherwise;
      // any exception counts as not granted.
      return VpnService.prepare(context) == null;
    } catch (Exception e) {
      Log.e(TAG, "", e);
      return false;
    }
  }

  public void register() {
    UnifiedSDK.addVpnStateListener(this);
  }

  public void connect(Country country, ConnectRequestReason requestReason, VpnController.ActionCallback callback) {
    // MANUAL is sent as m_ui; every other reason is sent as a_network.
    String sourceReason = requestReason == ConnectRequestReason.MANUAL ? "m_ui" : "a_network";
    connectReason = requestReason;
    SessionConfig connectConfig = new SessionConfig.Builder()
        .withVirtualLocation(country.getCountry())
        .withPolicy(AppPolicy.forAll())
        .withReason(sourceReason)
        .build();

    // The callback reflects only the SDK start call's result, separate from the state transitions;
    // a null callback is allowed.
    UnifiedSDK.getInstance().getVPN().start(connectConfig, new CompletableCallback() {
      @Override
      public void complete() {
        if (callback != null) {
          callback.onSuccess();
        }
      }

      @Override
      public void error(VpnException e) {
        if (callback != null) {
          callback.onError(e);
        }
      }
    });
  }

  private boolean isConnectingState(VPNState state) {
    switch (state) {
      case CONNECTING_VPN:
      case CONNECTING_PERMISSIONS:
      case CONNECTING_CREDENTIALS:
        return true;
      default:
        return false;
    }
  }

  /**
   * The passed reason is a fallback: a stored error wins and is cleared, else a cached reached
   * traffic limit gives LIMIT_REACHED.
   */
  private void notifyDisconnected(DisconnectReason reason) {
    if (lastError != null) {
      reason = mapErrorToReason(lastError);
      lastError = null;
    } else if (dataLimitProvider.getRemainingTrafficCached() != null && dataLimitProvider.getRemainingTrafficCached().isLimitReached()) {
      reason = DisconnectReason.LIMIT_REACHED;
    }
    if (!pendingCallbacks.isEmpty()) {
      VpnException reasonError = VpnException.genericException("Disconnected: " + reason);
      for (VpnController.ActionCallback pendingCallback : pendingCallbacks) {
        pendingCallback.onError(reasonError);
      }
      pendingCallbacks.clear();
    }
    // Analytics first, then the local broadcast carrying the final reason, connect reason and
    // was_connected.
    reportDisconnect(reason);
    Intent intent = new Intent("com.velvitra.vpn.ACTION_VPN_STATE_CHANGED");
    intent.putExtra("state", VpnController.ConnectionState.DISCONNECTED);
    intent.putExtra("disconnect_reason", reason);
    intent.putExtra("connect_reason", connectReason);
    intent.putExtra("was_connected", wasConnected);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  public void disconnect(DisconnectRequestReason requestReason, VpnController.ActionCallback callback) {
    String reason = requestReason == DisconnectRequestReason.MANUAL ? "m_ui" : "a_network";
    // Remembered so the later IDLE or PAUSED transition reports MANUAL whatever started the
    // session.
    disconnectRequest = requestReason;
    UnifiedSDK.getInstance().getVPN().stop(reason, new CompletableCallback() {
      @Override
      public void complete() {
        if (callback != null) {
          callback.onSuccess();
        }
      }

      @Override
      public void error(VpnException e) {
        if (callback != null) {
          callback.onError(e);
        }
      }
    });
  }

  @Override
  public void vpnStateChanged(VPNState state) {
    // UNKNOWN and repeats are ignored; this.state is only updated at the end, so the cases below
    // still see the previous state.
    if (state == VPNState.UNKNOWN || state == this.state) {
      return;
    }
    Logger.error(TAG, "VpnState: " + state);
    switch (state) {
      case IDLE:
      case PAUSED:
        updateDataUsage();
        if (sessionEndTime == 0) {
          sessionEndTime = System.currentTimeMillis();
        }
        // Dropping straight out of a connecting state is logged as a connect with success false.
        if (isConnectingState(this.state)) {
          reportConnectionStarted(false);
        }
        // permissionDenied was set in CONNECTING_PERMISSIONS; the denial is logged only if consent
        // is still missing now.
        if (permissionDenied && !isPermissionGranted()) {
          onVpnPermissionDenied();
        }
        permissionDenied = false;
        // A manual disconnect request wins; otherwise the reason is derived from why the session
        // was started.
        notifyDisconnected(disconnectRequest == DisconnectRequestReason.MANUAL ? DisconnectReason.MANUAL : toDisconnectReason(connectReason));
        wasConnected = false;
        disconnectRequest = null;
        break;
      case CONNECTING_CREDENTIALS:
        VpnController.broadcastState(context, VpnController.ConnectionState.CONNECTING);
        break;
      case CONNECTING_PERMISSIONS:
        // Flagged so a later CONNECTING_VPN or end state can log the outcome.
        if (!isPermissionGranted()) {
          permissionDenied = true;
        }
        VpnController.broadcastState(context, VpnController.ConnectionState.CONNECTING);
        break;
      case CONNECTING_VPN:
        if (permissionDenied) {
          onVpnPermissionGranted();
        }
        VpnController.broadcastState(context, VpnController.ConnectionState.CONNECTING);
        break;
      case CONNECTED:
        // Cleared so the next end transition records a fresh end time.
        sessionEndTime = 0;
        sessionStartTime = System.currentTimeMillis();
        wasConnected = true;
        onConnected();
        break;
      case DISCONNECTING:
        if (sessionEndTime == 0) {
          sessionEndTime = System.currentTimeMillis();
        }
        VpnController.broadcastState(context, VpnController.ConnectionState.DISCONNECTING);
        break;
      case ERROR:
        if (permissionDenied && !isPermissionGranted()) {
          onVpnPermissionDenied();
        }
        permissionDenied = false;
        if (sessionEndTime == 0) {
          sessionEndTime = System.currentTimeMillis();
        }
        // A disconnect is reported here only if vpnError stored an error first; otherwise ERROR
        // just records the end time.
        if (lastError != null) {
          notifyDisconnected(mapErrorToReason(lastError));
          wasConnected = false;
          lastError = null;
        }
        break;
    }
    this.state = state;
  }

  /**
   * Traffic-limit errors become LIMIT_REACHED; any other error becomes ERROR_CONNECTING.
   */
  private DisconnectReason mapErrorToReason(VpnException error) {
    if (ErrorUtils.isTrafficLimitError(error)) {
      return DisconnectReason.LIMIT_REACHED;
    } else {
      return DisconnectReason.ERROR_CONNECTING;
    }
  }

  @Override
  public void vpnError(VpnException e) {
    Logger.warnWithThrowable(TAG, "vpnError", e);
    lastError = e;
  }

  private void reportConnectionStarted(boolean connected) {
    // Stored counter plus one, defaulting to 0 so the first session is 1; for a stored 4 it logs
    // 5, then saves 5.
    final long sessionId = DataMap.getLong(context, "session_id", 0L) + 1;
    Map<String, Object> params = new HashMap<>();
    params.put("session", sessionId);
    params.put("success", connected);
    Analytics.logEvent(AnalyticsEvent.GENERAL_ACTIONS__CALLBACK_CONNECT_VPN, params);
    DataMap.putLong(context, "session_id", sessionId);
  }

  private void reportDisconnect(DisconnectReason reason) {
    // Failed connects send no disconnect event.
    if (reason == DisconnectReason.ERROR_CONNECTING) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("session", DataMap.getLong(context, "session_id"));
    // Whole minutes and MiB by integer division: 150000 ms gives 2, and 3145728 bytes gives 3.
    params.put("duration", getSessionDuration() / 60000);
    params.put("size", ((getDataUsage() - getBaseDataUsage()) / 1024 / 1024));
    Analytics.logEvent(AnalyticsEvent.GENERAL_ACTIONS__CALLBACK_DISCONNECT_VPN, params);
  }

  private DisconnectReason toDisconnectReason(ConnectRequestReason connect) {
    switch (connect) {
      case MANUAL:
        return DisconnectReason.MANUAL;
      case AUTOCONNECT_PUBLIC_WIFI:
        return DisconnectReason.AUTOCONNECT_DISCONNECTED_PUBLIC_WIFI;
      case AUTOCONNECT_PRIVATE_WIFI:
        return DisconnectReason.AUTOCONNECT_DISCONNECTED_PRIVATE_WIFI;
      case AUTOCONNECT_MOBILE_NETWORK:
        return DisconnectReason.AUTOCONNECT_DISCONNECTED_MOBILE_NETWORK;
      default:
        // NOT_CONNECTED and any other unlisted reason map to ERROR_CONNECTED.
        return DisconnectReason.ERROR_CONNECTED;
    }
  }
}
