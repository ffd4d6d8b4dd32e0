/*
 * Integer value list whose withSize returns a builder for a requested size.
 */
package unnamed;

public interface IntegerBuilder extends ValueList<Integer> {
    IntegerBuilder withSize(int size);
}
