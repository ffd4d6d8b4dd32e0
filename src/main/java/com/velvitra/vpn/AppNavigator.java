/*
 * Static helpers that open Play Store pages, the subscriptions page or another installed app, and
 * check whether a package is installed. Store links carry a referrer whose final medium value is
 * the label of the EntryPoint that started the navigation; if that view cannot start, the plain
 * store link is tried instead. Errors on the subscriptions and app-launch paths are logged and
 * shown as a short toast.
 */
package com.velvitra.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

public class AppNavigator {
    private static final String TAG = "a";

    /**
     * Where in the app a store navigation started; each label is appended to the referrer link.
     */
    public enum EntryPoint {
        HOME_TAB_TOOLS("home_tab_tools"),
        DYNAMIC_HOME("dynamic_home"),
        SIDE_MENU("side_menu"),
        FEATURE_DIALOG("feature_dialog"),
        SETTINGS("settings");

        String label;

        EntryPoint(String label) {
            this.label = label;
        }
    }

    public static void openPowerProStore(Context context, EntryPoint entryPoint) {
        openStoreLink(
                context,
                entryPoint,
                "https://play.google.com/store/apps/details?id=com.velvitra.powerpro&referrer=utm_source%3Ddfndr%26utm_medium%3D",
                "https://play.google.com/store/apps/details?id=com.velvitra.powerpro");
    }

    public static void openMSuiteStore(Context context, EntryPoint entryPoint) {
        openStoreLink(
                context,
                entryPoint,
                "https://play.google.com/store/apps/details?id=com.velvitra.msuite&referrer=utm_source%3Ddfndr%26utm_medium%3D",
                "https://play.google.com/store/apps/details?id=com.velvitra.msuite");
    }

    public static void openSubscriptions(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
        } catch (Exception e) {
            Log.e(TAG, "", e);
            Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: with SIDE_MENU the URI is prefixLink followed by side_menu. The fallback start sits
     * outside the try, so an exception there reaches the caller.
     */
    public static void openStoreLink(Context context, EntryPoint entryPoint, String prefixLink, String fallbackLink) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefixLink + entryPoint.label)));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackLink)));
        }
    }

    public static void launchApp(Activity activity, PackageManager packageManager, String packageName) {
        try {
            // Any exception from resolving or starting the launch intent is logged and shown as a
            // toast instead of propagating.
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            activity.startActivity(launchIntent);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info; NameNotFoundException leaves packageInfo
            // null, so the method reports false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {}

        return packageInfo != null;
    }
}
