/* Stands in for kotlin-reflect (not served) under the name the code calls: a constant of an annotation argument. */
package unnamed;

public abstract class ConstantValue<T> {
    private final T value;

    protected ConstantValue(T value) {
        this.value = value;
    }

    public abstract SimpleType createContent(ModuleDescriptor module);
}
