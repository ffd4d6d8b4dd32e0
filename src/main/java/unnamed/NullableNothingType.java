/*
 * A constant whose stored value is null; its type is looked up per module as that module's
 * built-in nullable Nothing type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NullableNothingType extends ConstantValue<Void> {
   public NullableNothingType() {
      super(null);
   }

   @Override
   public SimpleType createContent(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      SimpleType type = module.getBuiltIns().getNullableNothingType();
      Intrinsics.checkNotNullExpressionValue(type, "module.builtIns.nullableNothingType");
      return type;
   }
}
