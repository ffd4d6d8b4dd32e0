/*
 * Turns a deeplink string into a view intent that can resolve only to this app's own activities,
 * starts it, and reports with a boolean whether a screen took it. executeDeeplinkLaunch reads the
 * link from the extras of the intent that launched the activity and forwards all of those extras
 * to the target screen.
 */
package com.velvitra.vpn.notifications;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Opens the app's screens from deeplinks such as velvitravpn://upgrade.
 */
public final class LaunchUtils {
    public static final String EXTRA_DEEPLINK = "deeplink";
    private static final String TAG = "LaunchUtils";

    private LaunchUtils() {
    }

    /**
     * Opens the screen of the deeplink the app was started with, if any.
     */
    public static boolean executeDeeplinkLaunch(Activity activity) {
        String deeplink = activity.getIntent().getStringExtra(EXTRA_DEEPLINK);
        // All extras are passed on, the deeplink entry included. A missing deeplink extra returns
        // false without starting anything.
        return deeplink != null && launchActivity(activity, deeplink, activity.getIntent().getExtras());
    }

    public static boolean launchActivity(Context context, String deeplink, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        // Setting the package keeps resolution inside this app, so a link that no screen here
        // handles fails instead of opening another app.
        intent.setPackage(context.getPackageName());
        // Needed because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No screen for " + deeplink, e);
            return false;
        }
    }
}
