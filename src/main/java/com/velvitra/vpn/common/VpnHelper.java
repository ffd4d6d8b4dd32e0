/*
 * Gives static access to the vpn_prefs file. The stored mode decides whether VPN mode is on, and
 * flags track onboarding, the red dot, the first-connect dialog and the autoconnect choices.
 * setMode starts the service through VpnService when a mode is set, and SharedPref shares the same
 * file through prefs.
 */
package com.velvitra.vpn.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import com.velvitra.vpn.service.VpnService;

/**
 * The app's own settings and onboarding state, kept in one preferences file with SharedPref.
 */
public final class VpnHelper {
    /**
     * Package-private so that SharedPref can open the same file.
     */
    static final String PREFS = "vpn_prefs";
    private static final String KEY_MODE = "mode";
    private static final String KEY_ONBOARDING_SHOWN = "onboarding_shown";
    private static final String KEY_RED_DOT_CLEARED = "red_dot_cleared";
    private static final String KEY_FIRST_CONNECT_DIALOG_SHOWN = "first_connect_dialog_shown";
    private static final String KEY_PUBLIC_WIFI = "autoconnect_public_wifi";
    private static final String KEY_PRIVATE_WIFI = "autoconnect_private_wifi";
    private static final String KEY_MOBILE_NETWORK = "autoconnect_mobile_network";
    private static final String KEY_SETTINGS_RETURN = "settings_return";
    /**
     * Screen height threshold, in dp, for isCompactMode.
     */
    private static final int COMPACT_HEIGHT_DP = 600;

    /**
     * The plan the user picked in onboarding. It only routes the start; it unlocks nothing.
     */
    public enum Mode {
        NONE,
        FREE,
        PREMIUM
    }

    private VpnHelper() {
    }

    static SharedPreferences prefs(Context context) {
        // The application context makes every caller get the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Mode getMode(Context context) {
        // Stored as the constant's name. It is NONE when nothing was saved, so a fresh install is
        // not in VPN mode.
        return Mode.valueOf(prefs(context).getString(KEY_MODE, Mode.NONE.name()));
    }

    public static void setMode(Context context, Mode mode) {
        prefs(context).edit().putString(KEY_MODE, mode.name()).apply();
        // Any mode but NONE starts the service at once; switching to NONE does not stop it here.
        if (isVpnEnabled(context)) {
            VpnService.Companion.start(context, null, null);
        }
    }

    /**
     * VPN mode is on once a plan was picked; the service and its helpers run only then.
     */
    public static boolean isVpnEnabled(Context context) {
        return getMode(context) != Mode.NONE;
    }

    public static void markOnboardingShown(Context context) {
        prefs(context).edit().putBoolean(KEY_ONBOARDING_SHOWN, true).apply();
    }

    /**
     * Reads the same flag that markOnboardingShown sets.
     */
    public static boolean hasSeenAgreement(Context context) {
        return prefs(context).getBoolean(KEY_ONBOARDING_SHOWN, false);
    }

    public static void onAppEnter(Activity activity) {
        // Wall-clock milliseconds, which can jump if the user changes the device clock.
        SharedPref.setLastTimeAppOpened(activity, System.currentTimeMillis());
    }

    /**
     * Short screens get the compact side menu.
     */
    public static boolean isCompactMode(Context context) {
        // For example, a screen 592 dp tall is compact and one 600 dp tall is not.
        return context.getResources().getConfiguration().screenHeightDp < COMPACT_HEIGHT_DP;
    }

    public static boolean hasRedDot(Context context) {
        // Stored as a cleared flag, so the dot shows on a fresh install until clearRedDot runs.
        return !prefs(context).getBoolean(KEY_RED_DOT_CLEARED, false);
    }

    public static void clearRedDot(Context context) {
        prefs(context).edit().putBoolean(KEY_RED_DOT_CLEARED, true).apply();
    }

    /**
     * Shown once, after the first connection.
     */
    public static boolean shouldShowFirstConnectDialog(Context context) {
        // With 0 connections this is false. After the first connection it is true until
        // markFirstConnectDialogShown sets the flag.
        return SharedPref.getConnectionCount(context) > 0 && !prefs(context).getBoolean(KEY_FIRST_CONNECT_DIALOG_SHOWN, false);
    }

    public static void markFirstConnectDialogShown(Context context) {
        prefs(context).edit().putBoolean(KEY_FIRST_CONNECT_DIALOG_SHOWN, true).apply();
    }

    public static boolean isPublicWifiEnabled(Context context) {
        // Public Wi-Fi autoconnect defaults to on; private Wi-Fi and mobile networks default to
        // off.
        return prefs(context).getBoolean(KEY_PUBLIC_WIFI, true);
    }

    public static void setPublicWifiEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_PUBLIC_WIFI, enabled).apply();
    }

    public static boolean isPrivateWifiEnabled(Context context) {
        return prefs(context).getBoolean(KEY_PRIVATE_WIFI, false);
    }

    public static void setPrivateWifiEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_PRIVATE_WIFI, enabled).apply();
    }

    public static boolean isMobileNetworkEnabled(Context context) {
        return prefs(context).getBoolean(KEY_MOBILE_NETWORK, false);
    }

    public static void setMobileNetworkEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_MOBILE_NETWORK, enabled).apply();
    }

    /**
     * Settings is about to be opened again from outside the app, after a permission was granted.
     */
    public static void prepareSettingsReturn(Context context) {
        // Stores the current time in milliseconds under settings_return.
        prefs(context).edit().putLong(KEY_SETTINGS_RETURN, System.currentTimeMillis()).apply();
    }

    public static boolean areNotificationsEnabled(Context context) {
        // Reflects the app-level notification switch in the system settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
