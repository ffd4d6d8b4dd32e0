/* Stands in for kotlin-reflect (not served) under the name the code calls: a source of compiled metadata. */
package unnamed;

public interface SourceReader {
}
