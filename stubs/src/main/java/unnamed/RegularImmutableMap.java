/* Stands in for Guava (not served) under the name the code calls: an immutable map keeping keys and values in turn in one table. */
package unnamed;

final class RegularImmutableMap {
    final Object[] table;
    final int size;

    RegularImmutableMap(Object[] table, int size) {
        this.table = table;
        this.size = size;
    }
}
