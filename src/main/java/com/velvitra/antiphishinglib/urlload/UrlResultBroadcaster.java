/*
 * Sends one local broadcast per URL result, its fields as extras, to receivers in the same app
 * registered for the URL-result action; the URL, malicious flag, correct URL and its name,
 * category name and package name each get a key.
 */
package com.velvitra.antiphishinglib.urlload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.UrlResult;

public abstract class UrlResultBroadcaster extends BroadcastReceiver {

    static void broadcastResults(Context context, ArrayList<UrlResult> unsafeUrlResults) {
        // The manager is fetched once and reused for every intent in the loop.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        // One intent per result in list order: three results give three broadcasts, an empty list
        // sends none.
        for (int i = 0; i < unsafeUrlResults.size(); i++) {
            UrlResult result = unsafeUrlResults.get(i);
            Intent intent = new Intent("com.velvitra.common.APEvents.ACTION_URL_RESULT");
            intent.putExtra("com.velvitra.common.APEvents.URL", result.getUrl());
            intent.putExtra("com.velvitra.common.APEvents.MALICIOUS", result.isMalicious());
            intent.putExtra("com.velvitra.common.APEvents.CORRECT_URL", result.getCorrectUrl());
            intent.putExtra("com.velvitra.common.APEvents.CORRECT_URL_NAME", result.getCorrectUrlName());
            // Only the category's name is sent, not the category object.
            intent.putExtra("com.velvitra.common.APEvents.CATEGORY", result.getCategory().getName());
            intent.putExtra("com.velvitra.common.APEvents.PACKAGE_NAME", result.getPackageName());
            localBroadcastManager.sendBroadcast(intent);
        }
    }
}
