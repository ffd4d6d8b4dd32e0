/* Stands in for protobuf-lite (not served) under the name the code calls: the base of generated messages. */
package unnamed;

public abstract class GeneratedMessageLite implements MessageLite {
    UnknownFieldSetLite unknownFields = UnknownFieldSetLite.getDefaultInstance();

    public static class GeneratedExtension<ContainingType extends MessageLite, Type> {
    }
}
