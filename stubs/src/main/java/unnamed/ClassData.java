/* Stands in for kotlin-reflect (not served) under the name the code calls: the serialized data of a class. */
package unnamed;

public final class ClassData {
}
