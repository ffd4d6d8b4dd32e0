/* Stands in for protobuf-lite (not served) under the name the code calls (a map entry node, origin unclear). */
package unnamed;

interface MapNode<K, V> {
}
