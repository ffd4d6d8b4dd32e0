/*
 * Keeps anti-phishing's on/off state and its accessibility-service check, and owns the single
 * process-wide UrlLoadReceiver. registerUrlLoadReceiver must run first: until it does, the alert
 * callbacks do nothing and createUrlCache throws SettingsException. The protection counts as
 * active only when the service is in the system's enabled list and the disabled flag in private
 * preferences is unset. requestPermission clears that flag and, when the service is off, opens
 * system settings with an overlay and watches the setting for the grant.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.velvitra.antiphishinglib.urlload.PatternSource;
import com.velvitra.antiphishinglib.urlload.UrlCache;
import com.velvitra.antiphishinglib.urlload.UrlLoadReceiver;
import com.velvitra.vpn.antiphishing.VPNAccessibilityService;

/**
 * Anti-phishing's settings: whether the protection runs (its accessibility service is on and the
 * user did not turn it off here), asking for the service, and the links the user already saw an
 * alert for.
 */
public class AlertSettings {
    private static final String PREFS = "anti_phishing";
    private static final String KEY_DISABLED = "disabled";
    /**
     * Static, so every AlertSettings instance in the process shares one receiver and its URL
     * caches.
     */
    private static UrlLoadReceiver urlLoadReceiver;

    private final Context context;

    public AlertSettings(Context context) {
        // Only the application context is kept, so this object never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Starts receiving the URL loads of the watched apps; their checks share this receiver's cache.
     */
    public static synchronized void registerUrlLoadReceiver(Context context) throws PatternSource.LoadException {
        // The synchronized check makes repeat calls no-ops, so the receiver is registered at most
        // once per process.
        if (urlLoadReceiver != null) {
            return;
        }
        urlLoadReceiver = new UrlLoadReceiver(context);
        IntentFilter filter = new IntentFilter("com.velvitra.common.APEvents.ACTION_LOAD_URL");
        // Android 13 added the export flag for runtime receivers, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(urlLoadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(urlLoadReceiver, filter);
        }
    }

    /** The accessibility service is on and the protection was not turned off here. */
    public boolean isActive() {
        // A missing preference reads as false, so a fresh install is active as soon as the service
        // is on.
        return isServiceEnabled() && !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DISABLED, false);
    }

    public boolean isEnabled() {
        return isActive();
    }

    public void disable() {
        // Sets only the preference flag, so the accessibility service itself stays enabled.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DISABLED, true).apply();
    }

    /**
     * Turns the protection on. Without the accessibility service, its settings open with the
     * instructions overlay, and the listener hears of the grant when the user turns it on.
     */
    public void requestPermission(PermissionListener listener, Class<? extends Activity> overlayActivity) {
        // Clearing the flag first means a call here always undoes an earlier disable, even when
        // the service is already on.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DISABLED, false).apply();
        if (isServiceEnabled()) {
            listener.onGranted();
            return;
        }
        // A main-looper handler makes both the observer's callbacks and the delayed overlay start
        // run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), false,
                new ContentObserver(handler) {
                    @Override
                    public void onChange(boolean selfChange) {
                        // Any change to the enabled-services list triggers this callback. The
                        // observer unregisters only once this app's service appears in the list,
                        // and then reports the grant.
                        if (isServiceEnabled()) {
                            context.getContentResolver().unregisterContentObserver(this);
                            listener.onGranted();
                        }
                    }
                });
        context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The overlay starts 500 ms after the settings screen, so it opens on top of it.
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the overlay out of the back stack and out of
        // recents.
        handler.postDelayed(() -> context.startActivity(new Intent(context, overlayActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)), 500);
        // Called right away, before the user acts in settings. onGranted may still follow later
        // from the observer.
        listener.onFinished();
    }

    /** The user chose to stay on the page: its link is not checked again for a while. */
    public void onUrlIgnored(String url) {
        // Without a registered receiver, or for an empty URL, the call is dropped silently.
        if (urlLoadReceiver != null && !url.isEmpty()) {
            urlLoadReceiver.addUrlToLongCache(url);
        }
    }

    /** The user closed the alert: the same link showing again right away raises no new alert. */
    public void onAlertClosed(String url) {
        // Uses the short cache, unlike onUrlIgnored, which uses the long one.
        if (urlLoadReceiver != null && !url.isEmpty()) {
            urlLoadReceiver.addUrlToShortCache(url);
        }
    }

    public UrlCache createUrlCache() throws SettingsException {
        // A null receiver means registerUrlLoadReceiver has not run in this process.
        if (urlLoadReceiver == null) {
            throw new SettingsException();
        }
        return urlLoadReceiver.getUrlCache();
    }

    private boolean isServiceEnabled() {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The system lists services as flattened component names, so this app's service is
        // flattened the same way for the comparison.
        String service = new ComponentName(context, VPNAccessibilityService.class).flattenToString();
        // A null setting means no service is listed, which counts as not enabled.
        if (services == null) {
            return false;
        }
        // The list is colon-separated: for "a/.X:b/.Y" the loop compares "a/.X" and then "b/.Y",
        // ignoring case.
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        for (String enabled : splitter) {
            if (enabled.equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }

    /**
     * onFinished comes once the request flow has started. onGranted comes once the service is on,
     * at once if it already was.
     */
    public interface PermissionListener {
        void onFinished();

        void onGranted();
    }

    /** Anti-phishing is not set up in this process. */
    public static class SettingsException extends Exception {
    }
}
