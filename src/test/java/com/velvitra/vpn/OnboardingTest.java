/*
 * Robolectric tests of where the splash screen leads, depending on stored state. With nothing
 * stored it shows the agreement fragment. Once onboarding has been shown, it shows the sell page.
 * With a mode chosen, it starts the disconnected home and finishes. The tests use a default,
 * unpaid store, so buying is cancelled. Closing either page chooses the free mode and goes home.
 * There is no setUp, so each test starts from the empty state FreshProcess leaves.
 */
package com.velvitra.vpn;

import static com.velvitra.vpn.TestApp.app;
import static com.velvitra.vpn.TestApp.fragmentIn;
import static com.velvitra.vpn.TestApp.idle;
import static com.velvitra.vpn.TestApp.nextStarted;
import static com.velvitra.vpn.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velvitra.vpn.appenter.activities.SplashActivity;
import com.velvitra.vpn.appenter.fragments.AgreementFragment;
import com.velvitra.vpn.appenter.fragments.SellPageFragment;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;
import com.velvitra.vpn.service.VpnService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2–J4: splash routing, the agreement screen and the sell page, with the unpaid store. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private SplashActivity splash() {
        SplashActivity activity = start(SplashActivity.class);
        // Four idle seconds carry the splash past its delay, so its routing has run.
        idle(4000);
        return activity;
    }

    @Test
    public void splashRoutesSeenAgreementToSellPage() {
        VpnHelper.markOnboardingShown(app());
        assertTrue(fragmentIn(splash(), R.id.fragmentContainer) instanceof SellPageFragment);
    }

    @Test
    public void splashRoutesChosenModeToHome() {
        VpnHelper.setMode(app(), VpnHelper.Mode.FREE);
        SplashActivity activity = splash();
        assertEquals(VpnDisconnectedActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementShowsPriceAndItsCloseChoosesFree() {
        SplashActivity activity = splash();
        TextView terms = activity.findViewById(R.id.license_agreement);
        // The price comes from the store and must appear in the agreement text. The full text is
        // the assertion message.
        assertTrue(terms.getText().toString(), terms.getText().toString().contains("$14.99"));

        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(VpnHelper.Mode.FREE, VpnHelper.getMode(app()));
        assertEquals(VpnDisconnectedActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Choosing free also starts VpnService.
        assertEquals(VpnService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void agreementLicenseLinkOpensBrowser() {
        splash().findViewById(R.id.license_agreement).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("http"));
    }

    @Test
    public void unpaidTrialIsCancelledAndLeadsToSellPageWhoseAdsChoiceIsFree() {
        SplashActivity activity = splash();
        assertTrue(fragmentIn(activity, R.id.fragmentContainer) instanceof AgreementFragment);
        // On the agreement page, an unpaid buy cancels the trial and moves to the sell page, with
        // no mode chosen.
        activity.findViewById(R.id.buy_button).performClick();
        idle(100);
        assertTrue(fragmentIn(activity, R.id.fragmentContainer) instanceof SellPageFragment);
        assertEquals(VpnHelper.Mode.NONE, VpnHelper.getMode(app()));

        // A cancelled buy on the sell page must leave its button enabled so the user can try
        // again.
        activity.findViewById(R.id.buy_button).performClick();
        idle(100);
        assertTrue(activity.findViewById(R.id.buy_button).isEnabled());
        activity.findViewById(R.id.close_button).performClick();
        assertEquals(VpnHelper.Mode.FREE, VpnHelper.getMode(app()));
        assertEquals(VpnDisconnectedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
