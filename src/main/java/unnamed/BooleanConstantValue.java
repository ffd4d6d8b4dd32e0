package unnamed;

public final class BooleanConstantValue extends ConstantValue<Boolean> {
    public BooleanConstantValue(boolean value) {
        super(Boolean.valueOf(value));
    }

    /**
     * The content is the module's built-in boolean type, and module must not be null.
     */
    @Override
    public SimpleType createContent(ModuleDescriptor module) {
        Preconditions.checkParameterIsNotNull(module, "module");
        SimpleType type = module.getBuiltIns().getBooleanType();
        Preconditions.checkExpressionValueIsNotNull(type, "module.builtIns.booleanType");
        return type;
    }
}
