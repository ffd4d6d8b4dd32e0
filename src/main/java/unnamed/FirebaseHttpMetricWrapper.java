/*
 * Holds one Firebase Performance HTTP metric: createMetric must come first, then startMetric, the
 * payload size and response code, and finally stopMetric, which ends the timing.
 */
package unnamed;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;

/**
 * Times one HTTP request with Firebase Performance.
 */
public class FirebaseHttpMetricWrapper {
    /**
     * Null until createMetric runs; every other method dereferences it, so calling one first
     * throws NullPointerException.
     */
    private HttpMetric metric;

    public void createMetric(String url, String method) {
        metric = FirebasePerformance.getInstance().newHttpMetric(url, method);
    }

    public void startMetric() {
        metric.start();
    }

    public void setPayloadSize(long bytes) {
        metric.setRequestPayloadSize(bytes);
    }

    public void setResponseCode(int code) {
        metric.setHttpResponseCode(code);
    }

    public void stopMetric() {
        metric.stop();
    }
}
