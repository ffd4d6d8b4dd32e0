/*
 * Checks loaded URLs on the IntentService worker thread. Each intent carries a URL array, a phone
 * number and a package name; IntentHandler reads them, sends them through UrlChecker and passes
 * the malicious results to UnsafeUrlAlerter. onHandleIntent builds the checker and alerter anew
 * for every intent. Settings or config errors while building them, and any exception while
 * processing, are logged and dropped, not rethrown.
 */
package com.velvitra.antiphishinglib.urlload;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;

import unnamed.AlertSettings;
import unnamed.ConfigDefaults;
import unnamed.DebugConfig;
import unnamed.HttpException;
import unnamed.MessengerPackages;
import unnamed.PackageSource;
import java.util.Objects;
import unnamed.PackageChecker;
import unnamed.ResponseFetcher;
import unnamed.UrlResult;

public class APIntentService extends IntentService {

    private static final String TAG = APIntentService.class.getSimpleName();

    public APIntentService() {
        super(APIntentService.class.getSimpleName());
    }

    static String getTag() {
        return TAG;
    }

    /**
     * MessengerPackages later chooses between primary and fallback activity, while PackageChecker
     * decides whether any alert is raised.
     */
    public UnsafeUrlAlerter createAlertDispatcher() {
        PackageSource appNames = new PackageSource(this);
        return new UnsafeUrlAlerter(getApplicationContext(), new PackageChecker(), new MessengerPackages(appNames));
    }

    /**
     * Either builder may throw a settings or config exception; onHandleIntent catches both, and
     * then no check runs for that intent.
     */
    public UrlChecker createUrlChecker() throws ConfigDefaults.ConfigException, AlertSettings.SettingsException {
        UrlCache cache = new AlertSettings(this)
                .createUrlCache();
        ResponseFetcher client = new ResponseFetcher.Builder(this)
                .build();
        return new UrlChecker(cache, client);
    }

    @Override
    protected void onHandleIntent(Intent intent) {


        try {
            IntentHandler intentHandler = new IntentHandler(this,
                    createUrlChecker(),
                    createAlertDispatcher(),
                    DebugConfig.getPrimaryActivity(),
                    DebugConfig.getFallbackActivity());
            intentHandler.dispatchIntent(intent);
        } catch (AlertSettings.SettingsException | ConfigDefaults.ConfigException e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Unchecked markers for a required extra that is absent; dispatchIntent catches them along
     * with every other exception and only logs them.
     */
    private static class PhoneNumberMissingException extends  RuntimeException {}
    private static class PackageNameMissingException extends  RuntimeException {}
    private static class UrlsMissingException extends RuntimeException {}

    static class IntentHandler {

        private Context context;
        private UrlChecker urlChecker;
        private UnsafeUrlAlerter alertDispatcher;

        IntentHandler(Context context, UrlChecker urlChecker, UnsafeUrlAlerter alertDispatcher,
                      Class<? extends Activity> primaryActivity,
                      Class<? extends Activity> fallbackActivity) {
            // Stores the application context rather than the service instance itself.
            this.context = context.getApplicationContext();
            this.urlChecker = urlChecker;
            this.alertDispatcher = alertDispatcher;
            // The activity classes must reach the alerter before any intent is handled, because
            // startAlertActivity builds its intent from one of them.
            this.alertDispatcher.setPrimaryActivity(primaryActivity);
            this.alertDispatcher.setFallbackActivity(fallbackActivity);
        }

        private String getLoadedPhoneNumber(Intent intent) {
            try {

                // Any failure, including a null extra that requireNonNull turns into an exception,
                // becomes PhoneNumberMissingException.
                return Objects.requireNonNull(intent.getStringExtra("com.velvitra.common.APEvents.LOADED_PHONE_NUMBER_EXTRA"));
            }catch (Exception e) {
                throw new PhoneNumberMissingException();
            }
        }

        private String getPackageName(Intent intent) {
            try {
                return Objects.requireNonNull(intent.getStringExtra("com.velvitra.common.APEvents.PACKAGE_NAME"));
            } catch(Exception e) {
                throw new PackageNameMissingException();
            }
        }

        private String[] getLoadedUrls(Intent intent) {
            try {
                return Objects.requireNonNull(intent.getStringArrayExtra("com.velvitra.common.APEvents.LOADED_URL_EXTRA"));
            } catch (Exception e) {
                throw new UrlsMissingException();
            }
        }

        /**
         * Extras are read in this order, so a missing URL array is reported before a missing phone
         * number or package name. The checker's list already holds only malicious results when it
         * reaches the alerter.
         */
        private void processLoadedUrls(Intent intent) throws HttpException, JSONException {
            String[] urls = getLoadedUrls(intent);
            String phoneNumber = getLoadedPhoneNumber(intent);
            String packageName = getPackageName(intent);
            ArrayList<UrlResult> unsafeUrlResults =
                    urlChecker.checkUrls(context, phoneNumber, urls, packageName);

            alertDispatcher.alertIfUnsafe(packageName, unsafeUrlResults);
        }

        /**
         * Every exception, HTTP and JSON errors as well as the missing-extra markers, is logged
         * under the service's tag and swallowed.
         */
        void dispatchIntent(Intent intent) {
            try {
                processLoadedUrls(intent);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }
    }
}
