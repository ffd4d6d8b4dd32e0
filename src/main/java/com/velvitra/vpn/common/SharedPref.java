/*
 * Reads and writes usage counters and flags in VpnHelper's preferences file. One instance method
 * counts connections, and static methods serve the rest.
 */
package com.velvitra.vpn.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Usage facts kept beside VpnHelper's settings: connections made, the last app open, the accepted
 * terms and the install's attribution.
 */
public class SharedPref {
    private static final String KEY_CONNECTION_COUNT = "vpn_connection_count";
    private static final String KEY_LAST_APP_OPEN = "last_app_open";
    private static final String KEY_ACCEPTED_TERMS = "accepted_terms";
    private static final String KEY_INSTALL_CAMPAIGN = "install_campaign";
    private static final String KEY_INSTALL_PUBLISHER = "install_publisher";
    private static final String KEY_INSTALL_SUB_PUBLISHER = "install_sub_publisher";

    private final SharedPreferences prefs;

    public SharedPref(Context context) {
        // VpnHelper.prefs uses the application context, so every instance and every static call
        // here reads the same file.
        prefs = VpnHelper.prefs(context);
    }

    public void onVpnConnected() {
        // Reads the count, which is 0 when absent, and stores it plus one; apply writes to disk in
        // the background.
        prefs.edit().putInt(KEY_CONNECTION_COUNT, prefs.getInt(KEY_CONNECTION_COUNT, 0) + 1).apply();
    }

    public static int getConnectionCount(Context context) {
        return VpnHelper.prefs(context).getInt(KEY_CONNECTION_COUNT, 0);
    }

    /**
     * Package-private; it is set from VpnHelper.onAppEnter with the current wall-clock
     * milliseconds.
     */
    static void setLastTimeAppOpened(Context context, long time) {
        VpnHelper.prefs(context).edit().putLong(KEY_LAST_APP_OPEN, time).apply();
    }

    public static Long getLastTimeAppOpened(Context context) {
        // 0 when no open was recorded; the long is boxed into a Long.
        return VpnHelper.prefs(context).getLong(KEY_LAST_APP_OPEN, 0L);
    }

    public static void setAcceptedTerms(Context context) {
        // A one-way flag: nothing in this class clears it.
        VpnHelper.prefs(context).edit().putBoolean(KEY_ACCEPTED_TERMS, true).apply();
    }

    public static boolean hasAcceptedTerms(Context context) {
        return VpnHelper.prefs(context).getBoolean(KEY_ACCEPTED_TERMS, false);
    }

    public static String getInstallCampaign(Context context) {
        // The attribution getters give "" when nothing was stored, and this class has no setters
        // for them.
        return VpnHelper.prefs(context).getString(KEY_INSTALL_CAMPAIGN, "");
    }

    public static String getInstallPublisher(Context context) {
        return VpnHelper.prefs(context).getString(KEY_INSTALL_PUBLISHER, "");
    }

    public static String getInstallSubPublisher(Context context) {
        return VpnHelper.prefs(context).getString(KEY_INSTALL_SUB_PUBLISHER, "");
    }
}
