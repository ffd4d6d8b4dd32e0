/* Stand-in for Firebase Performance (not served): hands out HTTP metrics that record what they are given. */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;

public final class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();

    public static final class HttpMethod {
        public static final String POST = "POST";

        private HttpMethod() {
        }
    }

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public HttpMetric newHttpMetric(String url, String method) {
        return new HttpMetric(url, method);
    }
}
