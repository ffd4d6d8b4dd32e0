/*
 * Sends the user to the system usage-access settings screen and checks whether the app holds that
 * access. Opening the screen starts a watcher service first and falls back to security settings if
 * the usage-access screen cannot be launched. Otherwise it posts the instruction overlay half a
 * second later so that it lands above the settings screen.
 */
package com.velvitra.vpn.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import unnamed.UsageAccessWatcher;

public class UsageAccessHelper {
    private static final String logTag = "c";

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void openUsageAccessSettings(final Context context) {
        // Created on the calling thread, so the caller needs a Looper, normally the main thread.
        Handler handler = new Handler();
        // The service watches for the grant, and then brings the app back.
        UsageAccessWatcher.startService(context);

        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Fall back to the security settings screen
            Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            Log.e(logTag, "", e);
            // Returning here skips the overlay, so the overlay only appears over the usage-access
            // screen.
            return;
        }

        // Show the instructions overlay on top of the settings screen
        handler.postDelayed(() -> {
            // The 500 ms delay gives the settings activity time to open first, and NO_HISTORY with
            // EXCLUDE_FROM_RECENTS keeps the overlay out of the back stack and the recents list.
            Intent intent = new Intent(context, UsageAccessOverlayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }, 500);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasUsageAccessPermission(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // With no AppOpsManager the mode stays 1, which differs from MODE_ALLOWED, so the
            // method returns false.
            int mode = 1;
            if (appOpsManager != null) {
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid, applicationInfo.packageName);
            }
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            return false;
        }
    }
}
