/*
 * Filters a batch of URLs against UrlCache, sends the rest to the server through ResponseFetcher
 * and returns only the malicious results. Every fetched result is broadcast locally and its URL
 * put in the config cache before safe ones are dropped, so, while config caching is on, safe and
 * unsafe URLs alike skip the server until that cache expires them.
 */
package com.velvitra.antiphishinglib.urlload;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;

import unnamed.DebugConfig;
import unnamed.HttpException;
import unnamed.ResponseFetcher;
import unnamed.UrlResult;

class UrlChecker {

    private UrlCache cache;
    private ResponseFetcher client;

    public static final String TAG = "e";

    UrlChecker(UrlCache cache, ResponseFetcher client) {
        this.cache = cache;
        this.client = client;
    }

    private void removeSafeUrls(ArrayList<UrlResult> urlResults) {
        Iterator<UrlResult> it = urlResults.iterator();
        while (it.hasNext()) {
            UrlResult urlResult = it.next();
            if (!urlResult.isMalicious()) {
                it.remove();
            }
        }
    }

    ArrayList<UrlResult> checkUrls(
            Context context, String phoneNumber, String[] urls,
            String packageName) throws HttpException, JSONException {
        requireNonNull(urls);
        requireNonNull(packageName);

        ArrayList<String> urlsToCheck = filterCachedUrls(urls);
        // Nothing left after filtering means no network call and an empty, mutable result.
        if (urlsToCheck.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<UrlResult> unsafeUrlResults = client.fetch(phoneNumber, urlsToCheck, packageName);

        // Broadcast and caching must run before removeSafeUrls, which trims this same list in
        // place. Example: fetched [a safe, b malicious] gives two broadcasts, caches a and b, and
        // returns [b].
        UrlResultBroadcaster.broadcastResults(context, unsafeUrlResults);
        cacheResults(unsafeUrlResults);
        removeSafeUrls(unsafeUrlResults);

        if (DebugConfig.isDebugLogging()) {
            Log.d(TAG, unsafeUrlResults.isEmpty()
                    ? "No unsafe URL's detected."
                    : "Unsafe urls detected: " + unsafeUrlResults);
        }
        return unsafeUrlResults;
    }


    private ArrayList<String> filterCachedUrls(String[] urls) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and removeKnownUrls deletes
        // through its iterator.
        ArrayList<String> urlList = new ArrayList<>(Arrays.asList(urls));
        cache.removeKnownUrls(urlList);
        return urlList;
    }

    private void cacheResults(ArrayList<UrlResult> unsafeUrlResults) {
        for (UrlResult result : unsafeUrlResults) {
            cache.addToConfigCache(result.getUrl());
        }
    }
}
