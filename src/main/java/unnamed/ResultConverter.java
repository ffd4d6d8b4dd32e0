/*
 * Converter subtype that adds no members and keeps both type parameters.
 */
package unnamed;

public interface ResultConverter<P, R> extends Converter<P, R> {
}
