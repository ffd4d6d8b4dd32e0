/* Stands in for kotlin-reflect (not served) under the name the code calls: a type computed when first needed (WrappedType). */
package unnamed;

public abstract class DelegatingType {
    public abstract boolean isComputed();

    protected abstract KotlinType computeValue();

    public KotlinType getDelegate() {
        // This computes the type again on every call, whereas kotlin-reflect's lazy wrapped type
        // keeps the first result.
        return computeValue();
    }
}
