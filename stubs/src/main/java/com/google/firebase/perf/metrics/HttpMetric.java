/* Stand-in for Firebase Performance (not served): one HTTP request's timing, code and payload size. */
package com.google.firebase.perf.metrics;

public final class HttpMetric {
    private final String url;
    private final String method;
    private long startTime;
    private long duration = -1;
    private int responseCode;
    private long payloadSize;

    public HttpMetric(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        // Only computes the duration, unlike Firebase Performance, which uploads the metric when
        // stopped.
        duration = System.currentTimeMillis() - startTime;
    }

    public void setHttpResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setRequestPayloadSize(long bytes) {
        payloadSize = bytes;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + responseCode + " " + payloadSize + "B " + duration + "ms";
    }
}
