/*
 * Sends an HTTP request with an optional body and headers, making up to maxRetries attempts and
 * returning the response body on status 200. Each attempt opens a fresh connection instrumented
 * for Firebase Performance and is timed by its own metric. An IOException moves on to the next
 * attempt with no delay, while any other throwable ends the call at once. After the last failed
 * attempt, the most recent IOException is wrapped and thrown.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.velvitra.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class RetryingHttpClient {
    /**
     * Timeouts are in milliseconds.
     */
    private int connectTimeout = 20000;
    private int maxRetries = 3;
    private int readTimeout = 20000;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public byte[] post(String urlString, byte[] writeBuffer, Map<String, String> headers) throws HttpException {
        return send(urlString, "POST", writeBuffer, headers);
    }

    protected byte[] send(String urlString, String method, byte[] outData, Map<String, String> headers) throws HttpException {
        FirebaseHttpMetricWrapper metric = null;
        int tryCount = 0;
        IOException throwable = null;
        // With maxRetries 3, tryCount runs 0, 1, 2: three attempts in all.
        while (tryCount < this.maxRetries) {
            HttpURLConnection connection = null;
            try {
                metric = new FirebaseHttpMetricWrapper();
                metric.createMetric(urlString, method);
                metric.startMetric();
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlString).openConnection());
                connection.setConnectTimeout(this.connectTimeout);
                connection.setReadTimeout(this.readTimeout);
                connection.setUseCaches(false);
                connection.setRequestMethod(method);
                applyHeaders(connection, headers);
                writeBody(connection, outData);
                // Zero is recorded when no body is sent.
                metric.setPayloadSize(outData != null ? outData.length : 0);
                int responseCode = connection.getResponseCode();
                metric.setResponseCode(responseCode);
                if (responseCode == 200) {
                    byte[] data = readBody(connection);
                    connection.disconnect();
                    metric.stopMetric();
                    return data;
                }
                // A non-200 status is raised here and handled by whichever catch clause matches
                // its type.
                throw new HttpServerException(responseCode, connection.getResponseMessage());
            } catch (IOException e) {
                throwable = e;
            } catch (Throwable th) {
                if (connection != null) {
                    connection.disconnect();
                }
                if (metric != null) {
                    metric.stopMetric();
                }
                throw th;
            }
            // Reached after an IOException: close this attempt's connection and metric before the
            // next try.
            if (connection != null) {
                connection.disconnect();
            }
            if (metric != null) {
                metric.stopMetric();
            }
            tryCount++;
        }
        // Carries the last IOException caught.
        throw new DecodeWrapperException(throwable);
    }

    private void applyHeaders(HttpURLConnection connection, Map<String, String> headers) throws IOException {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
    }

    /**
     * setDoOutput must be called before getOutputStream; a null body sends nothing.
     */
    private void writeBody(HttpURLConnection connection, byte[] data) throws IOException {
        if (data != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(data);
                out.flush();
            } finally {
                StreamUtils.closeQuietly(out);
            }
        }
    }

    /**
     * Copies the response in 1024-byte chunks until read returns no bytes, which is -1 at the end
     * of the stream.
     */
    private byte[] readBody(HttpURLConnection connection) throws IOException {
        int read;
        byte[] data = new byte[1024];
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            do {
                read = in.read(data);
                if (read > 0) {
                    out.write(data, 0, read);
                    continue;
                }
            } while (read > 0);
            return out.toByteArray();
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }
    }
}
