/* Stands in for library code (origin unknown) under the name the code calls: a conversion from P to R. */
package unnamed;

public interface Converter<P, R> {
}
