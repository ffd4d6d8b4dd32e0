/*
 * A one-method contract for mapping a string to another string.
 */
package unnamed;

/**
 * Turns one string into another.
 */
public interface StringTransformer {
    String transform(String input);
}
