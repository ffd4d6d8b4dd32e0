/*
 * Loading this parser class also initializes the default extension registry.
 */
package unnamed;

public class AbstractMessageParser<MessageType extends MessageLite> implements Parser<MessageType> {
    static {
        ExtensionRegistry.getDefaultInstance();
    }
}
