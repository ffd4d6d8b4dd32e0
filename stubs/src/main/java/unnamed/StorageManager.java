/* Stands in for kotlin-reflect (not served) under the name the code calls: the store of lazily computed values. */
package unnamed;

public interface StorageManager {
}
