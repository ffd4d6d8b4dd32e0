/* Stands in for kotlin-reflect (not served) under the name the code calls: a flexible type in the type checker, under another name. */
package unnamed;

public interface ValueTypeMarker extends FlexibleTypeMarker {
}
