/*
 * Builds the JSON body of a URL-check request from the server config, the user id, the URLs and
 * the package name, and hands it out as text through toString.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The body of a URL-check request: the client, who asks, the URLs and the app they were seen in.
 */
public class StatusRequest {
    private final JSONObject body = new JSONObject();

    public StatusRequest(ServerConfig config, String userId, List<String> urls, String packageName) throws JSONException {
        body.put("product", config.getProduct());
        body.put("protocolVersion", config.getProtocolVersion());
        body.put("id", userId);
        // The list becomes a JSON array, so the URLs keep their order.
        body.put("urls", new JSONArray(urls));
        body.put("package", packageName);
    }

    @Override
    public String toString() {
        return body.toString();
    }
}
