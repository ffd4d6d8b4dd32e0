/*
 * Reacts to the load-URL broadcast action by perhaps showing the once-a-day toast and forwarding
 * all of the broadcast's extras to APIntentService, where the check runs. It also owns a UrlCache
 * built on the pattern set, which outside code fills through the add methods; construction throws
 * if the patterns cannot be loaded.
 */
package com.velvitra.antiphishinglib.urlload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public class UrlLoadReceiver extends BroadcastReceiver {

    private UrlCache urlCache;
    private ToastManager toastManager;
    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    public UrlLoadReceiver(Context context) throws PatternSource.LoadException {
        this.urlCache = new UrlCache(new UrlPatternMatcher(context));
        this.toastManager = new ToastManager(context, DAY_MILLIS);
    }

    private void startUrlService(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, APIntentService.class);
        // Copies every extra, so the service gets the URL array, phone number and package name
        // under the broadcast's keys.
        serviceIntent.putExtras(intent);
        context.startService(serviceIntent);
    }

    public UrlCache getUrlCache() {
        return urlCache;
    }

    public void addUrlToShortCache(String url) {
        urlCache.addToShortCache(url);
    }

    public void addUrlToLongCache(String url) {
        urlCache.addToLongCache(url);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; TextUtils.equals also accepts a null action.
        if (TextUtils.equals(intent.getAction(), "com.velvitra.common.APEvents.ACTION_LOAD_URL")) {
            toastManager.showIfNeeded();
            startUrlService(context, intent);
        }
    }

}
