/*
 * Robolectric tests for the data-limit flow, the location info dialog and the side menu, driven
 * through the TestApp helpers. Robolectric doesn't launch the activities an app starts. Each step
 * therefore reads the started intent with nextStarted and starts that activity by hand with start,
 * then uses idle to let posted work and delays run. Every test starts in free mode and gets to the
 * connected home by tapping the power switch on the disconnected home.
 */
package com.velvitra.vpn;

import static com.velvitra.vpn.TestApp.app;
import static com.velvitra.vpn.TestApp.buy;
import static com.velvitra.vpn.TestApp.drawFrames;
import static com.velvitra.vpn.TestApp.tap;
import static com.velvitra.vpn.TestApp.idle;
import static com.velvitra.vpn.TestApp.nextStarted;
import static com.velvitra.vpn.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.sdk.UnifiedSDK;
import com.velvitra.vpn.antiphishing.APSettingsActivity;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.home.activities.VpnConnectedActivity;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;
import com.velvitra.vpn.limitreached.activities.LimitReachedActivity;
import com.velvitra.vpn.personalinfo.ui.PersonalInformationActivity;
import com.velvitra.vpn.settings.activity.AboutActivity;
import com.velvitra.vpn.settings.activity.SettingsActivity;
import com.velvitra.vpn.support.ui.SupportActivity;
import com.velvitra.vpn.upgrade.activities.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingManager;
import unnamed.PlanType;
import unnamed.VpnController;

/** J9 data limit reached, J10 "why this location?", J12 side menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void setUp() {
        // A chosen mode is what makes the splash route straight to home, so every test here starts
        // as a user who is past onboarding.
        VpnHelper.setMode(app(), VpnHelper.Mode.FREE);
    }

    /**
     * Casts Robolectric's most recently shown dialog. The result is null if no dialog was shown,
     * and the cast throws if the latest dialog isn't an appcompat AlertDialog.
     */
    private androidx.appcompat.app.AlertDialog latestDialog() {
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void dataLimitStopsVpnAndOffersUpgrade() {
        VpnDisconnectedActivity home = start(VpnDisconnectedActivity.class);
        home.findViewById(R.id.power_switch).performClick();
        // Three seconds of idle time lets the connect finish before the connected home's intent is
        // read.
        idle(3000);
        VpnConnectedActivity connected = start(VpnConnectedActivity.class, nextStarted());
        idle(100);

        // 40L << 20 is 41,943,040 bytes and 20L << 20 is 20,971,520, so 60 MiB in all. That is
        // well past the 45 MB left after 5 MB in HomeVpnTest, so the SDK stops the VPN for the
        // limit.
        UnifiedSDK.getInstance().getVPN().addTraffic(40L << 20, 20L << 20);
        idle(1000);
        assertTrue(!VpnController.requireInstance().isConnected());
        Intent disconnected = nextStarted();
        // The disconnect_by_limit extra is what tells the disconnected home to open the limit
        // screen.
        assertTrue(disconnected.getBooleanExtra("disconnect_by_limit", false));
        assertTrue(connected.isFinishing());

        // Home is built from the limit-disconnect intent so it reads the extra on creation. The
        // next started intent must then be LimitReachedActivity.
        org.robolectric.android.controller.ActivityController<VpnDisconnectedActivity> limitHome =
                org.robolectric.Robolectric.buildActivity(VpnDisconnectedActivity.class, disconnected).setup();
        Intent limit = nextStarted();
        assertEquals(LimitReachedActivity.class.getName(), limit.getComponent().getClassName());
        // recreate runs the same path a rotation does. Home must remember that it already opened
        // the limit screen and not start it again from the same intent.
        limitHome.recreate();
        assertNull("a rotated home opens no second limit screen", nextStarted());
        LimitReachedActivity limitScreen = start(LimitReachedActivity.class, limit);
        idle(100);
        // The positive button leads to the upgrade screen and finishes the limit screen.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(limitScreen.isFinishing());

        // The same intent is reused to start a second limit screen. Its negative button must close
        // it without starting anything.
        limitScreen = start(LimitReachedActivity.class, limit);
        idle(100);
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertNull(nextStarted());
        assertTrue(limitScreen.isFinishing());
    }

    /**
     * Connects from home, taps the info button inside the middle_info block of the connected home,
     * and returns the dialog that tap shows.
     */
    private androidx.appcompat.app.AlertDialog openLocationInfo() {
        VpnDisconnectedActivity home = start(VpnDisconnectedActivity.class);
        home.findViewById(R.id.power_switch).performClick();
        idle(3000);
        VpnConnectedActivity connected = start(VpnConnectedActivity.class, nextStarted());
        idle(100);
        connected.findViewById(R.id.middle_info).findViewById(R.id.btn_info).performClick();
        idle(100);
        return latestDialog();
    }

    @Test
    public void locationInfoOffersUpgradeToUnpaidUsers() {
        openLocationInfo().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void locationInfoOnlyClosesForPaidUsers() {
        VpnDisconnectedActivity store = start(VpnDisconnectedActivity.class);
        // A disconnected home serves only as the activity that buy runs from. idle(10) lets the
        // purchase settle, and the assertion confirms it before connecting.
        buy(store, PlanType.PREMIUM_VPN_1MONTH);
        store.finish();
        idle(10);
        assertTrue(BillingManager.getInstance().isVpnPurchased());
        androidx.appcompat.app.AlertDialog dialog = openLocationInfo();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // For a paid user, the positive button only dismisses the dialog and starts no upgrade
        // screen.
        assertNull(nextStarted());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void sideMenuOpensFromTheDrawerAndEachItemOpensItsScreen() {
        VpnDisconnectedActivity home = start(VpnDisconnectedActivity.class);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        androidx.appcompat.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The drawer toggle is the toolbar's navigation ImageButton, which has no id, so every
        // ImageButton child of the toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Forty drawn frames let the drawer's open animation finish before its state is checked.
        drawFrames(home, 40);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView menu = home.findViewById(R.id.recycler_view);
        // Listed in menu order, so screens[i] must be the screen opened by the row at adapter
        // position i. Reordering the menu fails here.
        Class<?>[] screens = {UpgradeActivity.class, SettingsActivity.class, APSettingsActivity.class,
                PersonalInformationActivity.class, SupportActivity.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so all
            // six rows must fit on the opened drawer.
            tap(menu, menu.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
