/*
 * Sends a status request for a domain to one configured URL and returns the server's answer as
 * text. The StatusRequest is built from the config, domain, user list and app version, and its
 * string form is encrypted as UTF-8 bytes. The encrypted bytes are posted with an octet-stream
 * content type, and the reply is decrypted back into a UTF-8 string. A failed post is logged and
 * then thrown again, wrapped in a new HttpException.
 */
package unnamed;

import com.velvitra.utils.LogUtils;

import android.content.Context;
import android.util.Log;

import com.velvitra.android.auth.cryptography.Cryptography;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class ServerStatusRequester {
    private static final String TAG = "ServerStatusRequester";
    private RetryingHttpClient transport;
    private String url;
    private ServerConfig config;

    ServerStatusRequester(Context ctx, RetryingHttpClient transport, String url, ServerConfig config) {
        this.transport = transport;
        this.url = url;
        this.config = config;
    }

    String requestStatus(String domain, List<String> userSfw, String appVersionName) throws HttpException, JSONException {
        final StatusRequest req = new StatusRequest(this.config, domain, userSfw, appVersionName);
        LogUtils.log(TAG, "Requesting url status: " + req.toString());
        final Cryptography crypt = new Cryptography();

        byte[] encrypted = crypt.encrypt(req.toString().getBytes(StandardCharsets.UTF_8));
        byte[] response = send(req, encrypted);

        // The same Cryptography instance that encrypted the request decrypts the response bytes.
        return new String(crypt.decrypt(response), StandardCharsets.UTF_8);
    }

    private byte[] send(StatusRequest req, byte[] encrypted) throws HttpException {
        try {
            return this.transport.post(this.url, encrypted, defaultHeaders());
        } catch (HttpException e) {
            logError(req, encrypted, e);
            throw new HttpException(e);
        }
    }

    private void logError(StatusRequest req, byte[] encrypted, HttpException e) {
        try {
            // The cast works as a type test. Only an HttpServerException carries a code and
            // details, so any other HttpException raises ClassCastException and is not logged
            // here.
            HttpServerException se = (HttpServerException) e;
            Log.e(TAG, "HttpServerException: " + se.code() + ". " + se.details());
            Log.e(TAG, "Body: " + req);
            Log.e(TAG, "Encrypted: " + new String(encrypted, StandardCharsets.UTF_8));
        } catch (ClassCastException ex) {
            // Ignore
        }
    }

    private Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        // This is the only header sent, and it marks the body as raw encrypted bytes.
        headers.put("Content-Type", "application/octet-stream");

        return headers;
    }
}
