/* Stands in for kotlin-reflect (not served) under the name the code calls: a constant of an annotation argument (ConstantValue), under another name. */
package unnamed;

public abstract class ValueHolder3<T> extends ConstantValue<T> {
    protected ValueHolder3(T value) {
        super(value);
    }
}
