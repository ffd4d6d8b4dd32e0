/* Stands in for protobuf-lite (not served) under the name the code calls: a message (MessageLite). */
package unnamed;

public interface MessageLite {
}
