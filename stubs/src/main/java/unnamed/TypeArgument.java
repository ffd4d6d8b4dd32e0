/* Stands in for kotlin-reflect (not served) under the name the code calls: a type argument (TypeProjection). */
package unnamed;

public interface TypeArgument extends TypeArgumentMarker {
}
