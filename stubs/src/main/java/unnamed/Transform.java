/* Stands in for library code (origin unknown) under the name the code calls: a function from P to R. */
package unnamed;

public interface Transform<P, R> {
}
