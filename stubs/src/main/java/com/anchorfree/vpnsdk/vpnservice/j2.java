/* Stand-in for AnchorFree's VPN SDK (not served): tells whether this is the SDK's own VPN process. */
package com.anchorfree.vpnsdk.vpnservice;

import android.app.Application;
import android.content.Context;

public class j2 {
    public static boolean b(Context context) {
        String name = Application.getProcessName();
        return name != null && name.endsWith(":vpn");
    }
}
