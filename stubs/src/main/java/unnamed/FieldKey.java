/* Stands in for protobuf-lite (not served) under the name the code calls: the key of an extension field (FieldDescriptorLite). */
package unnamed;

interface FieldKey {
    void validate();
}
