/* Stands in for protobuf-lite (not served) under the name the code calls: a message (MessageLite), under its other name. */
package unnamed;

public interface LiteMessage extends MessageLite {
}
