package unnamed;

public final class ValueHolder extends AnnotationArgument implements LiteralArgument  {

    private final Object value;

    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * value must not be null; getValue returns it as given.
     */
    public ValueHolder(Name val, Object value) {
        super(val);

        Preconditions.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
