/* Stands in for protobuf-lite (not served) under the name the code calls: a string that UTF-8 cannot encode (Utf8.UnpairedSurrogateException). */
package unnamed;

final class UnpairedSurrogateException extends IllegalArgumentException {
    UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
