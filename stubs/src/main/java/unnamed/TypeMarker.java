/* Stands in for kotlin-reflect (not served) under the name the code calls: a type in the type checker, under another name. */
package unnamed;

public interface TypeMarker {
}
