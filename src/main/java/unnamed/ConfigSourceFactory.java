/*
 * Looks up the URL-check server address in the default app configuration and refuses to return a
 * missing one.
 */
package unnamed;

import android.content.Context;

/**
 * The URL-check server's address, from the app's configuration.
 */
public class ConfigSourceFactory {
    private final Context context;

    public ConfigSourceFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public String create() throws ConfigDefaults.ConfigException {
        String url = AppConfigManager.getDefaultConfig(context).getString("antiphishing", "url");
        // A null value and an empty value both count as no server and are reported as
        // ConfigException.
        if (url == null || url.isEmpty()) {
            throw new ConfigDefaults.ConfigException("No URL-check server configured");
        }
        return url;
    }
}
