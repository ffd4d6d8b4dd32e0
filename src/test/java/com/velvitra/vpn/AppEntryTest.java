/*
 * Logs the VPN user in, then starts AppEnterActivity and expects the SDK backend's b() to go from
 * true to false.
 */
package com.velvitra.vpn;

import static com.velvitra.vpn.TestApp.idle;
import static com.velvitra.vpn.TestApp.logIn;
import static com.velvitra.vpn.TestApp.start;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.anchorfree.sdk.UnifiedSDK;
import com.velvitra.vpn.appenter.activities.AppEnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: entering the app logs the VPN user out. */
@RunWith(RobolectricTestRunner.class)
public class AppEntryTest {

    @Test
    public void enteringTheAppLogsTheVpnUserOut() {
        logIn();
        assertTrue(UnifiedSDK.getInstance().getBackend().b());

        start(AppEnterActivity.class);
        // Gives work started by the activity time to run before the second check.
        idle(100);
        assertFalse(UnifiedSDK.getInstance().getBackend().b());
    }
}
