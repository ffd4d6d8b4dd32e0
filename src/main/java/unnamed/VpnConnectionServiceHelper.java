/*
 * Listens for the toggle action. On each intent it opens the connected screen if the VPN is up, or
 * starts a manual connection otherwise.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;

import com.velvitra.vpn.home.activities.VpnConnectedActivity;

/**
 * Handles the sticky notification's tap: it connects, or opens the connected home when the VPN
 * is already on.
 */
public class VpnConnectionServiceHelper extends BaseServiceHelper {
    public static final String ACTION_TOGGLE_VPN = "com.velvitra.vpn.action.TOGGLE_VPN";

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION_TOGGLE_VPN);
    }

    @Override
    public void handleIntent(Intent intent) {
        VpnController controller = VpnController.requireInstance();
        if (controller.isConnected()) {
            // NEW_TASK lets the screen start from a context that is not an activity.
            getContext().startActivity(new Intent(getContext(), VpnConnectedActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // A null callback means the outcome of the connect is not reported back here.
            controller.connect(ConnectRequestReason.MANUAL, null);
        }
    }
}
