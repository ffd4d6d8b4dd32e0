/*
 * Stand-in for the AppsFlyer SDK 5.x as the app calls it (the served 6.x renamed these calls). It
 * sends nothing anywhere: it records the set-up, the customer id and each event it is given.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    private static AppsFlyerLib instance;

    private final String appsFlyerUid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
    private final List<String> events = new ArrayList<>();
    private String devKey;
    private AppsFlyerConversionListener listener;
    private String customerUserId;
    private String uninstallToken;
    private boolean tracking;
    private int sessions;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    /**
     * Empty, unlike AppsFlyer, where this turns the SDK's debug logging on or off.
     */
    public void setDebugLog(boolean enabled) {
    }

    public synchronized void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public synchronized void startTracking(Application application) {
        tracking = true;
    }

    public synchronized void reportTrackSession(Context context) {
        sessions++;
    }

    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> values) {
        // Keeps only the name and drops the values, and, unlike AppsFlyer, nothing is sent.
        events.add(eventName);
    }

    public synchronized void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }

    public String getAppsFlyerUID(Context context) {
        return appsFlyerUid;
    }

    /** The events tracked so far, in order. */
    public synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized boolean isTracking() {
        return tracking;
    }
}
