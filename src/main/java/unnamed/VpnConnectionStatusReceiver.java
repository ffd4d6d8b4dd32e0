/*
 * One receiver is registered twice: with the local broadcast manager for VPN state and foreground
 * app changes, and with the context for the system unlock broadcast. onReceive sorts intents by
 * action and calls the matching NotificationTrigger method. register and unregister must be
 * paired, because unregister removes both registrations.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitra.vpn.notifications.NotificationTrigger;

/**
 * Fires the engagement notifications' triggers: the VPN connecting and disconnecting, the user
 * unlocking the device, and a sensitive app (a browser or messenger, where links and logins
 * happen) coming to the front.
 */
public class VpnConnectionStatusReceiver extends BroadcastReceiver {
    private static final String ACTION_VPN_STATE_CHANGED = "com.velvitra.vpn.ACTION_VPN_STATE_CHANGED";
    private static final String ACTION_FOREGROUND_APP_CHANGED = "com.velvitra.psafeservice.VelviTraActions.FOREGROUND_APP_CHANGED";

    public void register(Context context) {
        IntentFilter local = new IntentFilter(ACTION_VPN_STATE_CHANGED);
        local.addAction(ACTION_FOREGROUND_APP_CHANGED);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, local);
        // USER_PRESENT is a system broadcast, so it can't arrive through the local manager and
        // needs the context registration.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            NotificationTrigger.onUserPresent(context);
        } else if (ACTION_FOREGROUND_APP_CHANGED.equals(intent.getAction())) {
            String packageName = intent.getStringExtra("packageName");
            // A package in DefaultPackages, or one that MessengerPackages allows, fires the
            // sensitive-app trigger; any other app is ignored.
            if (DefaultPackages.getPackages().contains(packageName) || new MessengerPackages(null).isPackageAllowed(packageName)) {
                NotificationTrigger.onUsedSensitiveApp(context, packageName);
            }
        } else {
            // Any other action is treated as a state change, and states other than connected and
            // disconnected fire nothing.
            Object state = intent.getSerializableExtra("state");
            // Enum constants are singletons, so == compares them correctly.
            if (state == VpnController.ConnectionState.CONNECTED) {
                NotificationTrigger.onVpnConnected(context);
            } else if (state == VpnController.ConnectionState.DISCONNECTED) {
                NotificationTrigger.onVpnDisconnected(context);
            }
        }
    }
}
