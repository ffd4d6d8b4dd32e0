/*
 * Stand-in for Firebase Crashlytics: the app ships no Firebase project configuration, so the served
 * library cannot start here. It records the exceptions it is given.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final List<Throwable> recorded = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        // Held in memory and never reported, unlike Crashlytics.
        recorded.add(throwable);
    }
}
