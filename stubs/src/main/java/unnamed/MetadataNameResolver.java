/* Stands in for kotlin-reflect (not served) under the name the code calls: the strings of compiled metadata (metadata.deserialization.NameResolver). */
package unnamed;

public interface MetadataNameResolver {
    String getString(int index);

    String getQualifiedClassName(int index);

    boolean isLocalClassName(int index);
}
