/* Stands in for protobuf-lite (not served) under the name the code calls: the values a decoding step hands back (ArrayDecoders.Registers). */
package unnamed;

final class ResultHolder {
    int intValue;
    long longValue;
    Object objectValue;
}
