/* Stands in for kotlin-reflect (not served) under the name the code calls: a resolved type. */
package unnamed;

public interface ResolvedType {
}
