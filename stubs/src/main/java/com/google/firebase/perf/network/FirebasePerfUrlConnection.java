/* Stand-in for Firebase Performance (not served): the connection is used as it is. */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        // Firebase Performance itself wraps HTTP and HTTPS connections so it can time their
        // requests.
        return connection;
    }
}
