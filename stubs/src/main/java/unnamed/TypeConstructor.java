/* Stands in for kotlin-reflect (not served) under the name the code calls: the constructor of a type. */
package unnamed;

public interface TypeConstructor {
}
