/*
 * On create it makes the channels, puts the service in the foreground with a notification for the
 * current state, and starts listening for state broadcasts. Each broadcast, or a refresh action
 * intent, rebuilds the notification under the same id, so it is replaced rather than added. build
 * picks the tap target from the connection mode: in default mode it is a service intent with the
 * toggle action, otherwise the app's launch screen.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitra.vpn.R;
import com.velvitra.vpn.notifications.VpnNotification;
import com.velvitra.vpn.service.VpnService;

/**
 * Keeps the service in the foreground with the sticky connection notification, which follows the
 * VPN state. With easy connection on, tapping it connects.
 */
public class VpnNotificationServiceHelper extends BaseServiceHelper {
    public static final int NOTIFICATION_ID = 1001;
    public static final String ACTION_REFRESH = "com.velvitra.vpn.action.REFRESH_NOTIFICATION";

    private final Service service;
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VpnController.ConnectionState state = (VpnController.ConnectionState) intent.getSerializableExtra("state");
            // Broadcasts that carry no state are ignored.
            if (state != null) {
                show(state);
            }
        }
    };

    public VpnNotificationServiceHelper(Service service) {
        this.service = service;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Channels must exist before the first notification is posted on Android 8 and later.
        VpnNotification.createChannels(context);
        service.startForeground(NOTIFICATION_ID, build(VpnController.requireInstance().getConnectionState()));
        LocalBroadcastManager.getInstance(context).registerReceiver(stateReceiver, new IntentFilter("com.velvitra.vpn.ACTION_VPN_STATE_CHANGED"));
    }

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION_REFRESH);
    }

    @Override
    public void handleIntent(Intent intent) {
        show(VpnController.requireInstance().getConnectionState());
    }

    @Override
    public void onDestroy() {
        // Removes the receiver first, then drops foreground status; true also removes the
        // notification.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(stateReceiver);
        service.stopForeground(true);
    }

    private void show(VpnController.ConnectionState state) {
        // Uses the same id as startForeground, so the foreground notification is updated in place.
        NotificationManagerCompat.from(getContext()).notify(NOTIFICATION_ID, build(state));
    }

    Notification build(VpnController.ConnectionState state) {
        Context context = getContext();
        // Ongoing keeps it from being swiped away, and only-alert-once keeps later updates silent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, VpnNotification.Channel.STICKY)
                .setSmallIcon(R.drawable.ic_vpn_notification_icon)
                .setContentTitle(context.getString(state.getTitleRes()))
                .setContentText(context.getString(state.getMessageRes()))
                .setColor(ContextCompat.getColor(context, state.getColorRes()))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        Intent tap;
        // The mode is read on every build, so a refresh intent after a mode change switches the
        // tap action.
        if (new ConnectionModeStorage(context).getMode() == ToggleMode.DEFAULT) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), state.getIconRes()));
            // This is the action VpnConnectionServiceHelper handles, so a tap connects or opens
            // the connected home.
            tap = new Intent(context, VpnService.class).setAction(VpnConnectionServiceHelper.ACTION_TOGGLE_VPN);
            // FLAG_UPDATE_CURRENT updates an existing pending intent with request code 0 in place,
            // and FLAG_IMMUTABLE stops its receiver from changing it.
            builder.setContentIntent(PendingIntent.getService(context, 0, tap, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            // Outside default mode, a tap just opens the app's launch screen, and the large icon
            // is not set.
            tap = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            builder.setContentIntent(PendingIntent.getActivity(context, 0, tap, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder.build();
    }
}
