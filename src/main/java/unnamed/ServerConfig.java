/*
 * An immutable holder of the product name and protocol version strings, set once in the
 * constructor and read through getters.
 */
package unnamed;

/**
 * What the URL-check server is told about the client with each request.
 */
public class ServerConfig {
    private final String product;
    private final String protocolVersion;

    public ServerConfig(String product, String protocolVersion) {
        this.product = product;
        this.protocolVersion = protocolVersion;
    }

    public String getProduct() {
        return product;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }
}
