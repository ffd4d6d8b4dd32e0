/*
 * Robolectric tests for the upgrade screen's prices and buy result, the settings toggles and what
 * they start, the permission overlays, the about links and the don't-track-me opt-out. Each test
 * starts activities directly with start, or from the intents returned by nextStarted. It reads
 * stored settings back through VpnHelper or VelviTraBiImpl to check that a change persisted.
 */
package com.velvitra.vpn;

import static com.velvitra.vpn.TestApp.app;
import static com.velvitra.vpn.TestApp.idle;
import static com.velvitra.vpn.TestApp.nextStarted;
import static com.velvitra.vpn.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.c;
import com.velvitra.vpn.antiphishing.VPNAccessibilityService;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;
import com.velvitra.vpn.permissions.AccessibilityOverlayActivity;
import com.velvitra.vpn.permissions.UsageAccessHelper;
import com.velvitra.vpn.permissions.UsageAccessOverlayActivity;
import com.velvitra.vpn.personalinfo.ui.PersonalInformationActivity;
import com.velvitra.vpn.settings.activity.AboutActivity;
import com.velvitra.vpn.settings.activity.SettingsActivity;
import com.velvitra.vpn.support.ui.SupportActivity;
import com.velvitra.vpn.upgrade.activities.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.NavigationSource;
import unnamed.PlanType;
import unnamed.VelviTraBiImpl;

/** J15 upgrade, J16 settings, J17 about, J19 don't track me, J20 permission overlays. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private UpgradeActivity upgrade() {
        // Opened as from home. Half a second of idle time lets the store prices fill in before
        // they are read.
        UpgradeActivity activity = start(UpgradeActivity.class, UpgradeActivity.createIntent(app(), NavigationSource.HOME));
        idle(500);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void upgradeShowsStorePricesAndUnpaidBuyIsCancelled() {
        UpgradeActivity activity = upgrade();
        assertEquals("$14.99", text(activity, R.id.txt_price_plan1));
        assertEquals("$59.99*", text(activity, R.id.txt_price_plan2));
        assertEquals("$89.99**", text(activity, R.id.txt_price_plan3));
        assertEquals("Save 33%", text(activity, R.id.txt_save_plan2));
        assertEquals("Save 49%", text(activity, R.id.txt_save_plan3_value));
        // The third plan is selected when the screen opens.
        assertTrue(((RadioButton) activity.findViewById(R.id.plan3)).isChecked());

        activity.findViewById(R.id.btn_buy).performClick();
        idle(500);
        // An unpaid buy is cancelled, and the screen stays open with RESULT_CANCELED.
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void upgradeOfPaidPlanReturnsOk() {
        // setPurchaseForTest is given the 12-month plan's skuPrefix before the screen opens, so
        // this buy ends with RESULT_OK and the screen finishes.
        c.setPurchaseForTest(PlanType.PREMIUM_VPN_12MONTH.skuPrefix);
        UpgradeActivity activity = upgrade();
        activity.findViewById(R.id.btn_buy).performClick();
        idle(500);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Each settings row holds its own switch_btn. Clicking the row, not the switch, toggles it.
     */
    private static boolean checked(Activity settings, int row) {
        return ((CompoundButton) settings.findViewById(row).findViewById(R.id.switch_btn)).isChecked();
    }

    @Test
    public void settingsTogglesPersist() {
        SettingsActivity settings = start(SettingsActivity.class);
        boolean publicWifi = checked(settings, R.id.public_wifi);
        settings.findViewById(R.id.public_wifi).performClick();
        settings.findViewById(R.id.private_wifi).performClick();
        settings.findViewById(R.id.mobile_network).performClick();
        // Public Wi-Fi is flipped from whatever it started as. For the other two rows, the
        // reopened screen must match the stored values.
        assertEquals(!publicWifi, VpnHelper.isPublicWifiEnabled(app()));

        SettingsActivity reopened = start(SettingsActivity.class);
        assertEquals(!publicWifi, checked(reopened, R.id.public_wifi));
        assertEquals(VpnHelper.isPrivateWifiEnabled(app()), checked(reopened, R.id.private_wifi));
        assertEquals(VpnHelper.isMobileNetworkEnabled(app()), checked(reopened, R.id.mobile_network));
    }

    @Test
    public void easyConnectionTurnsStickyNotificationModeOnAndOff() {
        VpnHelper.setMode(app(), VpnHelper.Mode.FREE);
        // Clears earlier service starts, so the next started service is the one the toggle starts.
        shadowOf(app()).clearStartedServices();
        SettingsActivity settings = start(SettingsActivity.class);
        boolean before = checked(settings, R.id.easy_connection);
        settings.findViewById(R.id.easy_connection).performClick();
        assertEquals(!before, checked(settings, R.id.easy_connection));
        assertEquals("com.velvitra.vpn.service.VpnService", shadowOf(app()).getNextStartedService().getComponent().getClassName());
        settings.findViewById(R.id.easy_connection).performClick();
        // Toggled twice, the setting reads as before on a newly opened screen, so the change was
        // stored.
        assertEquals(before, checked(start(SettingsActivity.class), R.id.easy_connection));
    }

    @Test
    public void antiPhishingRowAsksForAccessibilityThroughItsOverlay() {
        SettingsActivity settings = start(SettingsActivity.class);
        settings.findViewById(R.id.antiphishing).performClick();
        // The row opens the system accessibility settings first. After half a second it opens the
        // instructions overlay.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
        idle(500);
        Intent overlay = nextStarted();
        assertEquals(AccessibilityOverlayActivity.class.getName(), overlay.getComponent().getClassName());
        AccessibilityOverlayActivity instructions = start(AccessibilityOverlayActivity.class, overlay);
        instructions.findViewById(R.id.btn_confirm).performClick();
        assertTrue(instructions.isFinishing());

        // Enabling the app's accessibility service in secure settings must bring the user back to
        // settings with the row checked.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app(), VPNAccessibilityService.class).flattenToString());
        idle(100);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(checked(start(SettingsActivity.class), R.id.antiphishing));
    }

    @Test
    public void manageSubscriptionIsForPaidUsersAndOpensStore() {
        // The row is hidden until a plan is bought.
        assertEquals(View.GONE, start(SettingsActivity.class).findViewById(R.id.manage_subscription).getVisibility());

        VpnDisconnectedActivity store = start(VpnDisconnectedActivity.class);
        TestApp.buy(store, PlanType.PREMIUM_VPN_1MONTH);
        store.finish();
        idle(10);
        SettingsActivity settings = start(SettingsActivity.class);
        settings.findViewById(R.id.manage_subscription).performClick();
        Intent opened = nextStarted();
        // A purchase may start other activities too, so intents without data are skipped until the
        // store link is found.
        while (opened != null && opened.getData() == null) {
            opened = nextStarted();
        }
        assertTrue(opened.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
    }

    @Test
    public void aboutLinksOpen() {
        AboutActivity about = start(AboutActivity.class);
        int[] links = {R.id.about_site, R.id.about_privacy_policy, R.id.about_license, R.id.about_lgpd, R.id.about_facebook};
        for (int link : links) {
            about.findViewById(link).performClick();
            Intent opened = nextStarted();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // Each link opens ACTION_VIEW with an https or fb URL. The URL is the assertion
            // message.
            assertTrue(opened.getDataString(), opened.getDataString().matches("(https|fb)://.+"));
        }
    }

    /**
     * Clicking the switch shows the confirmation dialog, found by its tag. The result is null if
     * the dialog wasn't shown.
     */
    private DialogFragment confirmation(PersonalInformationActivity screen) {
        screen.findViewById(R.id.switch_dont_track_me).performClick();
        idle(100);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DontTrackMeDialog");
    }

    @Test
    public void dontTrackMeConfirmOptsOutAndCancelResetsSwitch() {
        PersonalInformationActivity screen = start(PersonalInformationActivity.class);
        idle(100);
        // Closing the dialog unchecks the switch and leaves tracking on.
        confirmation(screen).getDialog().findViewById(R.id.image_view_close_button).performClick();
        idle(100);
        assertFalse(((CompoundButton) screen.findViewById(R.id.switch_dont_track_me)).isChecked());
        assertFalse(VelviTraBiImpl.getInstance().isOptOut());

        // Confirming opts out, hides the switch and shows the do-not-track text in its place.
        confirmation(screen).getDialog().findViewById(R.id.button_ok).performClick();
        idle(100);
        assertEquals(View.GONE, screen.findViewById(R.id.switch_dont_track_me).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_view_do_not_track_me).getVisibility());
        assertTrue(VelviTraBiImpl.getInstance().isOptOut());

        screen.findViewById(R.id.personal_info_support).performClick();
        idle(100);
        assertEquals(SupportActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void usageAccessSettingsThenInstructionsOverlay() {
        // The helper opens the usage access settings first. After half a second it opens the
        // instructions overlay, which closes on confirm.
        UsageAccessHelper.openUsageAccessSettings(start(SettingsActivity.class));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted().getAction());
        idle(500);
        Intent overlay = nextStarted();
        assertEquals(UsageAccessOverlayActivity.class.getName(), overlay.getComponent().getClassName());
        UsageAccessOverlayActivity instructions = start(UsageAccessOverlayActivity.class, overlay);
        instructions.findViewById(R.id.btn_confirm).performClick();
        assertTrue(instructions.isFinishing());
    }
}
