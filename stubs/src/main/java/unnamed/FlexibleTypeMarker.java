/* Stands in for kotlin-reflect (not served) under the name the code calls: a flexible type in the type checker. */
package unnamed;

public interface FlexibleTypeMarker extends KotlinTypeMarker {
}
