/*
 * Decides which URLs need no server check. A URL is known if it is in the five-minute long-term
 * cache or the five-second short cache, or, when their DebugConfig switches are on, matches the
 * pattern set or is in the config cache whose lifetime DebugConfig supplies. removeKnownUrls
 * strips such URLs from a caller's list in place; the add methods fill the three caches.
 */
package com.velvitra.antiphishinglib.urlload;

import static java.util.Objects.requireNonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import unnamed.DebugConfig;
import unnamed.TimedCache;

public class UrlCache {

    private UrlPatternMatcher patternMatcher;
    private TimedCache<String> longTermCache;
    private TimedCache<String> shortCache;
    private TimedCache<String> configCache;
    private static final long FIVE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(5);
    private static final long FIVE_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(5);

    UrlCache(UrlPatternMatcher patternMatcher) {
        this.patternMatcher = patternMatcher;
        longTermCache = new TimedCache<>(FIVE_MINUTES_MILLIS);
        configCache = new TimedCache<>(DebugConfig.getCacheTimeToLive());
        shortCache = new TimedCache<>(FIVE_SECONDS_MILLIS);
    }

    private boolean isKnownUrl(String url) {
        // && binds tighter than ||, so each flag guards only its own lookup; evaluation stops at
        // the first hit, so later caches and the regex are skipped.
        return longTermCache.contains(url)
                || DebugConfig.isPatternMatchingEnabled() && patternMatcher.matches(url)
                || DebugConfig.isConfigCacheEnabled() && configCache.contains(url)
                || shortCache.contains(url);
    }

    void removeKnownUrls(ArrayList<String> urls) {
        requireNonNull(urls);
        Iterator<String> it = urls.iterator();
        // Removal goes through the iterator so the list can shrink mid-loop without
        // ConcurrentModificationException; duplicates are each tested and removed.
        while (it.hasNext()) {
            String url = it.next();
            if (isKnownUrl(url)) {
                it.remove();
            }
        }
    }

    void addToConfigCache(String url) {
        // Null is rejected here rather than stored in the cache.
        requireNonNull(url);
        configCache.add(url);
    }

    void addToLongCache(String url) {
        requireNonNull(url);
        longTermCache.add(url);
    }

    void addToShortCache(String url) {
        requireNonNull(url);
        shortCache.add(url);
    }
}
