/* Stands in for kotlin-reflect (not served) under the name the code calls: a type that is not flexible. */
package unnamed;

public abstract class SimpleType extends TypeWrapper implements SimpleTypeMarker {
    protected SimpleType() {
        super(null);
    }

    @Override
    public abstract SimpleType withNullability(boolean nullable);

    @Override
    public TypeWrapper unwrap() {
        return this;
    }
}
