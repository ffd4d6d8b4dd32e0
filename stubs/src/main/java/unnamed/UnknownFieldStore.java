/* Stands in for protobuf-lite (not served) under the name the code calls: the unknown fields of a message (UnknownFieldSetLite), under its other name. */
package unnamed;

final class UnknownFieldStore extends UnknownFieldSetLite {
    static UnknownFieldStore newInstance() {
        return new UnknownFieldStore();
    }
}
