/*
 * Fetches server status for a list of URLs. A ServerStatusRequester sends the request, the raw
 * response is logged, and a ResponseParser turns it into one UrlResult per URL. The Builder
 * gathers the application context, a RetryingHttpClient, a config source produced by
 * ConfigSourceFactory and a server config. ConfigDefaults supplies the config when no custom one
 * is set.
 */
package unnamed;

import com.velvitra.utils.LogUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ResponseFetcher {
    private static final String TAG = "ResponseFetcher";
    private ResponseParser parser;
    private ServerStatusRequester requester;

    public static class Builder {
        private Context context;
        private RetryingHttpClient helper;
        private ServerConfig customConfig;
        private ConfigSourceFactory factory;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
            this.customConfig = null;
            this.helper = new RetryingHttpClient();
            this.factory = new ConfigSourceFactory(context);
        }

        private ServerConfig resolveConfig() throws ConfigDefaults.ConfigException {
            // Loading the defaults can throw ConfigException, which build passes on to its caller.
            return customConfig == null ? ConfigDefaults.getInstance().load() : customConfig;
        }

        public ResponseFetcher build() throws ConfigDefaults.ConfigException {
            // Each build creates a new requester and parser, using a fresh config source from the
            // factory.
            return new ResponseFetcher(new ServerStatusRequester(context, helper, factory.create(), resolveConfig()), new ResponseParser());
        }
    }

    protected ResponseFetcher(ServerStatusRequester requester, ResponseParser parser) {
        this.requester = requester;
        this.parser = parser;
    }

    public ArrayList<UrlResult> fetch(String hashedEmail, List<String> urls, String cui) throws HttpException, JSONException {
        String response = requester.requestStatus(hashedEmail, urls, cui);
        LogUtils.log(TAG, "Server response: " + response);

        ArrayList<UrlResult> responses = parser.parse(urls, cui, response);
        // A result count that differs from the URL count throws the unchecked
        // ResponseSizeMismatchException; for example, 3 URLs with 2 parsed results fails here even
        // though the response parsed.
        checkSize(urls, responses);
        return responses;
    }

    private void checkSize(List<String> requestedUrls, ArrayList<UrlResult> results) {
        if (results.size() != requestedUrls.size()) {
            throw new ResponseSizeMismatchException();
        }
    }

    public static class ResponseSizeMismatchException extends RuntimeException {
    }
}
