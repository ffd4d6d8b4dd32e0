/*
 * Turns the server's JSON body into one UrlResult per element of its "results" array, each tagged
 * with the given package name.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the URL-check server's answer: one verdict per URL asked about.
 */
public class ResponseParser {

    public ArrayList<UrlResult> parse(List<String> urls, String packageName, String json) throws JSONException {
        // A missing "results" key, or a body that is not a JSON object, throws JSONException, as
        // does an element lacking "url" or "malicious".
        JSONArray results = new JSONObject(json).getJSONArray("results");
        ArrayList<UrlResult> parsed = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            // The category is optional: a missing one, or one without a name, gives a Category
            // with an empty name, just as the correctUrl fields default to empty.
            JSONObject category = result.optJSONObject("category");
            parsed.add(new UrlResult(result.getString("url"), result.getBoolean("malicious"),
                    result.optString("correctUrl", ""), result.optString("correctUrlName", ""),
                    new UrlResult.Category(category != null ? category.optString("name", "") : ""), packageName));
        }
        return parsed;
    }
}
