/*
 * Empty generic class whose type parameters pair a value type with a LiteMessage subtype.
 */
package unnamed;

public class ExtensionInfo<ContainingType extends LiteMessage, Type> {
}
