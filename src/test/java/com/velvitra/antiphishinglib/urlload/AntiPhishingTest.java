/*
 * Drives the anti-phishing flow under Robolectric. A built accessibility event carries window text
 * to VPNAccessibilityService, and the service intent it starts is captured and handled by hand
 * through APIntentService. Results are observed three ways: the URL checks the StandInServer
 * recorded, the verdict broadcasts caught by a local receiver, and the next activity the app
 * started. The other tests cover the URL caches, the buttons of both alert screens, and which
 * settings fragment the side menu reaches.
 */
package com.velvitra.antiphishinglib.urlload;

import static com.velvitra.vpn.TestApp.app;
import static com.velvitra.vpn.TestApp.idle;
import static com.velvitra.vpn.TestApp.nextStarted;
import static com.velvitra.vpn.TestApp.start;
import static com.velvitra.vpn.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitra.vpn.R;
import com.velvitra.vpn.antiphishing.APBottomAlertActivity;
import com.velvitra.vpn.antiphishing.APMaliciousUrlListActivity;
import com.velvitra.vpn.antiphishing.APSettingsActivity;
import com.velvitra.vpn.antiphishing.APSimpleAlertActivity;
import com.velvitra.vpn.antiphishing.VPNAccessibilityService;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import unnamed.AlertSettings;
import unnamed.PhishingFragment;
import unnamed.PhishingSettingsFragment;

/** J27–J30: URLs read from watched apps, checked with the URL-check server, the alerts and the settings. */
@RunWith(RobolectricTestRunner.class)
public class AntiPhishingTest {
    private StandInServer server;
    /**
     * Filled by the receiver registered in setUp; in these tests one broadcast arrives per URL
     * checked, so a batch of two URLs adds two.
     */
    private final List<Intent> verdicts = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = StandInServer.start();
        // Clears what earlier tests recorded, so the check counts asserted below start at zero.
        server.clear();
        // Writes the service's flattened component name as the only enabled accessibility service
        // in secure settings before any test runs.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app(), VPNAccessibilityService.class).flattenToString());
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                verdicts.add(intent);
            }
        }, new IntentFilter("com.velvitra.common.APEvents.ACTION_URL_RESULT"));
    }

    /** The accessibility service sees a window of a watched app showing the text. */
    private Intent windowShows(String packageName, String text) {
        // A new service instance is built for every call.
        VPNAccessibilityService service = Robolectric.buildService(VPNAccessibilityService.class).create().get();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName(packageName);
        event.getText().add(text);
        service.onAccessibilityEvent(event);
        // Lets work the service queued run before the started service is read.
        idle(10);
        // This returns null when nothing was started, and check then fails on the null intent
        // rather than on an assertion.
        return shadowOf(app()).getNextStartedService();
    }

    /** The URL service handles the work the receiver gave it, as its worker thread does. */
    private void check(Intent work) {
        // Fails early if the service started from the window text is not the URL service.
        assertEquals(APIntentService.class.getName(), work.getComponent().getClassName());
        APIntentService service = Robolectric.buildService(APIntentService.class, work).create().get();
        // onHandleIntent is called directly on the test thread instead of on the IntentService
        // worker, so the check has finished when this returns.
        service.onHandleIntent(work);
        idle(10);
    }

    @Test
    public void unsafeUrlInBrowserIsCheckedAndAlerted() {
        // One unsafe and one safe link in the same text, so a single check batch carries both.
        String window = "Sign in at https://secure-login-bank.test/account now, or read https://news.example.org/today";
        check(windowShows("com.android.chrome", window));
        // Both URLs went to the server in one request, tagged with the package of the window they
        // came from.
        assertEquals(1, server.getUrlChecks().size());
        assertEquals("com.android.chrome", server.getUrlChecks().get(0).optString("package"));
        Intent alert = nextStarted();
        // Only the unsafe link opens an alert, and it is the simple alert.
        assertEquals(APSimpleAlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals(2, verdicts.size());

        APSimpleAlertActivity screen = start(APSimpleAlertActivity.class, alert);
        assertTrue(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The alert's link field holds only the unsafe URL, not the safe one from the same batch.
        assertEquals("https://secure-login-bank.test/account", ((android.widget.TextView) screen.findViewById(R.id.antiphishing_link)).getText().toString());

        check(windowShows("com.android.chrome", window));
        assertEquals("every verdict of the batch is cached", 1, server.getUrlChecks().size());
        // The repeat also opens no alert, so the unsafe verdict also comes from the cache.
        assertNull(nextStarted());
    }

    @Test
    public void safeUrlOpensNothingAndRepeatsAreNotSentAgain() {
        check(windowShows("com.android.chrome", "https://news.example.org/today"));
        assertNull(nextStarted());
        assertEquals(1, verdicts.size());
        assertEquals(1, server.getUrlChecks().size());

        // The pause separates the repeat from the first event, so a count still at one rests on
        // the cached safe verdict.
        idle(600);
        check(windowShows("com.android.chrome", "https://news.example.org/today"));
        assertEquals("the verdict is cached", 1, server.getUrlChecks().size());
    }

    @Test
    public void whitelistAndAlertCachesKeepUrlsFromTheServer() throws Exception {
        UrlCache cache = new AlertSettings(app()).createUrlCache();
        // Five URLs: a plain search URL, a lookalike whose host only starts with google.com, one
        // put in the short cache, one put in the long cache, and one that is new.
        ArrayList<String> urls = new ArrayList<>(List.of("https://www.google.com/search?q=vpn", "https://google.com.evil.test/",
                "https://closed.example.org/", "https://ignored.example.org/", "https://new.example.org/"));
        cache.addToShortCache("https://closed.example.org/");
        cache.addToLongCache("https://ignored.example.org/");
        cache.removeKnownUrls(urls);
        // The lookalike host survives beside the new URL, so the whitelist does not match a host
        // on its prefix alone. removeKnownUrls edits the list in place and keeps the order of what
        // remains.
        assertEquals(List.of("https://google.com.evil.test/", "https://new.example.org/"), urls);
    }

    @Test
    public void simpleAlertButtons() throws Exception {
        Intent alert = new Intent(app(), APSimpleAlertActivity.class)
                .putExtra("com.velvitra.common.APEvents.LOADED_URL_EXTRA", new String[]{"https://free-prizes.test/"})
                .putExtra("com.velvitra.common.APEvents.PACKAGE_NAME", "com.android.chrome");
        APSimpleAlertActivity screen = start(APSimpleAlertActivity.class, alert);
        // "Ignore page" finishes the alert and records the link, so later checks drop it.
        screen.findViewById(R.id.antiphishing_ignore_page).performClick();
        assertTrue(screen.isFinishing());
        ArrayList<String> again = new ArrayList<>(List.of("https://free-prizes.test/"));
        // A freshly created cache still drops the link, so the ignore is kept in state outside the
        // alert screen.
        new AlertSettings(app()).createUrlCache().removeKnownUrls(again);
        assertTrue("ignored links are not checked again for a while", again.isEmpty());

        screen = start(APSimpleAlertActivity.class, alert);
        screen.findViewById(R.id.antiphishing_run_antivirus).performClick();
        // Gives the button's work time to run before the finish and the store intent are checked.
        idle(200);
        assertTrue(screen.isFinishing());
        assertTrue(nextStarted().getDataString().startsWith("market://details"));

        screen = start(APSimpleAlertActivity.class, alert);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bottomAlertButtons() {
        Intent alert = new Intent(app(), APBottomAlertActivity.class)
                .putExtra("com.velvitra.common.APEvents.LOADED_URL_EXTRA", new String[]{"https://free-prizes.test/", "https://phishing-example.test/"})
                .putExtra("com.velvitra.common.APEvents.PACKAGE_NAME", "com.whatsapp");
        APBottomAlertActivity screen = start(APBottomAlertActivity.class, alert);
        // "See all links" opens the list screen, which is given every URL from the alert.
        screen.findViewById(R.id.btn_see_all_links).performClick();
        Intent list = nextStarted();
        assertEquals(APMaliciousUrlListActivity.class.getName(), list.getComponent().getClassName());
        APMaliciousUrlListActivity links = start(APMaliciousUrlListActivity.class, list);
        // One list row per flagged URL: two in, two rows.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) links.findViewById(R.id.malicious_url_list)).getAdapter().getItemCount());

        screen = start(APBottomAlertActivity.class, alert);
        screen.findViewById(R.id.btn_scan).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(nextStarted().getDataString().startsWith("market://details"));

        screen = start(APBottomAlertActivity.class, alert);
        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsScreenOpensFromTheSideMenuWithTheFragmentForEachState() {
        // The fragment shown depends on the AlertSettings state: PhishingFragment before
        // disable(), PhishingSettingsFragment after it.
        VpnHelper.setMode(app(), VpnHelper.Mode.FREE);
        assertTrue(openFromSideMenu().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof PhishingFragment);
        new AlertSettings(app()).disable();
        assertTrue(openFromSideMenu().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof PhishingSettingsFragment);
    }

    private APSettingsActivity openFromSideMenu() {
        RecyclerView menu = start(VpnDisconnectedActivity.class).findViewById(R.id.recycler_view);
        String title = app().getString(R.string.side_menu_antiphishing_item);
        // Every row whose text equals the menu title is tapped; if none matches, no intent is
        // started and the component check at 274 throws on null.
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Treats each menu row view as a TextView.
            if (title.contentEquals(((android.widget.TextView) menu.getChildAt(i)).getText())) {
                tap(menu, menu.getChildAt(i));
            }
        }
        Intent intent = nextStarted();
        assertEquals(APSettingsActivity.class.getName(), intent.getComponent().getClassName());
        return start(APSettingsActivity.class, intent);
    }
}
