/*
 * Listens on the app's local broadcast bus for VPN state changes. When a change carries the
 * LIMIT_REACHED reason while this process is not in the foreground, it starts
 * VpnDisconnectedActivity marked as a limit disconnect. register and unregister must be called on
 * the same instance, since the local broadcast manager keys on this receiver object.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;

/**
 * When the data limit stops the VPN while no screen of the app is in front, opens the home with
 * the limit-reached screen.
 */
public class LimitReachedReceiver extends BroadcastReceiver {

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("com.velvitra.vpn.ACTION_VPN_STATE_CHANGED"));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other reason, or no reason extra at all, returns early; enum constants are single
        // instances, so comparing by identity is enough.
        if (intent.getSerializableExtra("disconnect_reason") != DisconnectReason.LIMIT_REACHED || isInForeground()) {
            return;
        }
        Intent home = new Intent(context, VpnDisconnectedActivity.class);
        home.putExtra("disconnect_by_limit", true);
        home.putExtra("track_open", false);
        // The local broadcast manager delivers with the application context, and starting an
        // activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }

    /**
     * Reads this process's own importance; only IMPORTANCE_FOREGROUND counts, so a merely visible
     * state still lets the screen open.
     */
    private static boolean isInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
