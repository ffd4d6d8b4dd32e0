/* Stands in for kotlin-reflect (not served) under the name the code calls: a simple type in the type checker. */
package unnamed;

public interface SimpleTypeMarker extends KotlinTypeMarker {
}
