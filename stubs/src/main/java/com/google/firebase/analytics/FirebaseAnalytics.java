/*
 * Stand-in for Firebase Analytics: the app ships no Firebase project configuration, so the served
 * library cannot start here. It records the events and user properties it is given.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<>();
    private final List<Bundle> params = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle parameters) {
        // Kept in memory only, unlike Firebase Analytics, which uploads logged events.
        events.add(name);
        params.add(parameters == null ? new Bundle() : new Bundle(parameters));
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    /** The parameters of the last event with this name, or null. */
    public synchronized Bundle getLastParams(String name) {
        int index = events.lastIndexOf(name);
        return index < 0 ? null : params.get(index);
    }
}
