/* Stands in for kotlin-reflect (not served) under the name the code calls: the extensions of compiled metadata. */
package unnamed;

public interface ExtensionSet {
}
