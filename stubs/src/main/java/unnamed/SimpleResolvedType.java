/* Stands in for kotlin-reflect (not served) under the name the code calls: a resolved simple type. */
package unnamed;

public interface SimpleResolvedType extends ResolvedType {
}
