/* Stands in for kotlin-reflect (not served) under the name the code calls: a type argument in the type checker. */
package unnamed;

public interface TypeArgumentMarker {
}
