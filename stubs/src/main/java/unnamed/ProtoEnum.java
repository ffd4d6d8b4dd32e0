/* Stands in for protobuf-lite (not served) under the name the code calls: an enum value of a message (Internal.EnumLite). */
package unnamed;

interface ProtoEnum {
}
