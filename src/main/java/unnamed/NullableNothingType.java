package unnamed;

/**
 * Holds no value. Its content is the module's built-in nullable Nothing type.
 */
public final class NullableNothingType extends ValueHolder3<Void> {
   public NullableNothingType() {
      super(null);
   }

   @Override
   public SimpleType createContent(ModuleDescriptor module) {
      Preconditions.checkParameterIsNotNull(module, "module");
      SimpleType type = module.getBuiltIns().getNullableNothingType();
      Preconditions.checkExpressionValueIsNotNull(type, "module.builtIns.nullableNothingType");
      return type;
   }
}
