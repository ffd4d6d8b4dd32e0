/*
 * Turns a package name carried in a Bundle into that app's user-visible label, returning an empty
 * string when there is no bundle or the lookup fails.
 */
package com.velvitra.vpn.notifications.tags;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import unnamed.BundleValueSource;

public class AppClosedName extends BundleValueSource {

    public static final String TAG = "app_closed";

    private static final String KEY_PACKAGE_NAME = "package_name";

    @Override
    public String getValue(Context context, Bundle data) {
        try {
            if (data != null) {
                String packageName = data.getString(KEY_PACKAGE_NAME);
                PackageManager packageManager = context.getPackageManager();
                // A package that is not installed makes getApplicationInfo throw, and the catch
                // below turns that into an empty string.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
