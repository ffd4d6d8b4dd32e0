/*
 * A single shared instance hands out the built-in server configuration; ConfigException is the
 * checked error used when URL-check setup fails.
 */
package unnamed;

/**
 * The URL-check client's built-in configuration.
 */
public final class ConfigDefaults {
    private static final ConfigDefaults instance = new ConfigDefaults();

    private ConfigDefaults() {
    }

    public static ConfigDefaults getInstance() {
        return instance;
    }

    /**
     * Always builds a new ServerConfig from two fixed strings and never actually throws.
     */
    public ServerConfig load() throws ConfigException {
        return new ServerConfig("vpn", "1");
    }

    /**
     * The URL-check client could not be configured.
     */
    public static class ConfigException extends Exception {
        public ConfigException(String message) {
            super(message);
        }
    }
}
