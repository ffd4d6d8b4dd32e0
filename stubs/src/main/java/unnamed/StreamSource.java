/* Stands in for library code (origin unknown) under the name the code calls. */
package unnamed;

public class StreamSource {
}
