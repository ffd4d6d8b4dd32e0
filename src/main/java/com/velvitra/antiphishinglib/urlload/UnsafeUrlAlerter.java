/*
 * Turns malicious URL results into an activity launch: if PackageChecker allows the package and
 * the list is not empty, it starts the primary or fallback activity, chosen by MessengerPackages,
 * with the URLs and package name as extras. Both activity classes start null and must be set
 * before alertIfUnsafe runs, as IntentHandler does in its constructor.
 */
package com.velvitra.antiphishinglib.urlload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import unnamed.DebugConfig;
import unnamed.MessengerPackages;
import unnamed.PackageChecker;
import unnamed.UrlResult;

class UnsafeUrlAlerter {

    private Context context;
    private PackageChecker packageChecker;
    private MessengerPackages urlClassifier;
    private Class<? extends Activity> primaryActivity = null;
    private Class<? extends Activity> fallbackActivity = null;

    public final static String TAG = "a";

    UnsafeUrlAlerter(Context context, PackageChecker packageChecker, MessengerPackages urlClassifier) {
        this.context = context;
        this.packageChecker = packageChecker;
        this.urlClassifier = urlClassifier;
    }

    private Class<? extends Activity> selectActivity(String packageName) {
        return urlClassifier.isPackageAllowed(packageName) ? primaryActivity : fallbackActivity;
    }

    private void startAlertActivity(String packageName, ArrayList<UrlResult> unsafeUrls) {
        Intent intent = new Intent(context, selectActivity(packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the same extra keys the service reads from its incoming intent.
        intent.putExtra("com.velvitra.common.APEvents.LOADED_URL_EXTRA", toUrls(unsafeUrls));
        intent.putExtra("com.velvitra.common.APEvents.PACKAGE_NAME", packageName);
        context.startActivity(intent);
    }

    /**
     * Keeps the results' order; only each result's URL is passed on.
     */
    private static String[] toUrls(ArrayList<UrlResult> results) {
        String[] urls = new String[results.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = results.get(i).getUrl();
        }
        return urls;
    }

    void setPrimaryActivity(Class<? extends Activity> primaryActivity) {
        this.primaryActivity = primaryActivity;
    }

    void setFallbackActivity(Class<? extends Activity> fallbackActivity) {
        this.fallbackActivity = fallbackActivity;
    }

    private boolean shouldAlert(String packageName, ArrayList<UrlResult> unsafeUrlResults) {
        // Both must hold, so an empty list never starts an activity even for an allowed package.
        return packageChecker.isAllowed(packageName) && unsafeUrlResults.size() > 0;
    }

    void alertIfUnsafe(String packageName, ArrayList<UrlResult> unsafeUrlResults) {
        if (shouldAlert(packageName, unsafeUrlResults)) {
            if (DebugConfig.isDebugLogging()) {
                Log.d(TAG, "Starting (" + packageName + ") alert with (" + unsafeUrlResults + ")");
            }
            startAlertActivity(packageName, unsafeUrlResults);
        }
    }
}
