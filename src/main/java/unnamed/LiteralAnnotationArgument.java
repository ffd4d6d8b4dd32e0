/*
 * An annotation argument that holds a literal value; its name is passed to and kept by the
 * superclass.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LiteralAnnotationArgument extends AnnotationArgument implements LiteralArgument  {

    private final Object value;

    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * value must not be null; getValue returns it as given.
     */
    public LiteralAnnotationArgument(Name name, Object value) {
        super(name);

        // A null value fails here with an exception naming the parameter "value", before the field
        // is set.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
