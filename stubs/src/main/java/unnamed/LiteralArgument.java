/* Stands in for kotlin-reflect (not served) under the name the code calls: a literal annotation argument. */
package unnamed;

public interface LiteralArgument {
    Object getValue();
}
