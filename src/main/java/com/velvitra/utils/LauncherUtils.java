/*
 * Looks up an installed package's user-visible label through PackageManager; the class also builds
 * a home-screen intent once, when the class loads.
 */
package com.velvitra.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class LauncherUtils {
    private static final Intent HOME_INTENT = new Intent("android.intent.action.MAIN");
    static {
        new HashMap<>();
        LauncherUtils.HOME_INTENT.addCategory("android.intent.category.HOME");
    }

    public static String getAppLabel(Context context, String pkg) {
        CharSequence applicationLabel;
        try {
            applicationLabel = context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(pkg,0));
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not installed the lookup throws, and the package name itself
            // becomes the label, so the caller still gets text.
            applicationLabel = pkg;
            e.printStackTrace();
        }
        return applicationLabel.toString();
    }
}
