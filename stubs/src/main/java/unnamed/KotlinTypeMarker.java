/* Stands in for kotlin-reflect (not served) under the name the code calls: a type in the type checker (types.model.KotlinTypeMarker). */
package unnamed;

public interface KotlinTypeMarker {
}
