/*
 * Reacts to a changed easy-connection mode by asking the VPN service to refresh its notification,
 * but only while the VPN is enabled.
 */
package unnamed;

import android.content.Context;

import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.service.VpnService;

/**
 * Applies a new easy-connection mode: the sticky notification is rebuilt for it.
 */
public class ConnectionModeHandler {
    private final Context context;

    public ConnectionModeHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onModeChanged(ToggleMode mode) {
        if (VpnHelper.isVpnEnabled(context)) {
            VpnService.Companion.start(context, VpnNotificationServiceHelper.ACTION_REFRESH, null);
        }
    }
}
