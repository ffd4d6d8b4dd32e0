package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitra.vpn.notifications.NotificationTrigger;

/**
 * Fires the engagement notifications' VPN triggers as the VPN connects and disconnects.
 */
public class VpnConnectionStatusReceiver extends BroadcastReceiver {

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("com.velvitra.vpn.ACTION_VPN_STATE_CHANGED"));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object state = intent.getSerializableExtra("state");
        if (state == VpnController.ConnectionState.CONNECTED) {
            NotificationTrigger.onVpnConnected(context);
        } else if (state == VpnController.ConnectionState.DISCONNECTED) {
            NotificationTrigger.onVpnDisconnected(context);
        }
    }
}
