/* Stands in for protobuf-lite (not served) under the name the code calls: the list of a repeated int field (Internal.IntList). */
package unnamed;

interface IntList extends FieldList<Integer> {
    void addInt(int value);
}
