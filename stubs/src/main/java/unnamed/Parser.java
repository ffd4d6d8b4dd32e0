/* Stands in for protobuf-lite (not served) under the name the code calls: parses messages of one type. */
package unnamed;

public interface Parser<MessageType> {
}
