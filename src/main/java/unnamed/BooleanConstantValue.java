/*
 * Wraps a Java boolean as a constant value whose type is the module's built-in Boolean type, with
 * null checks on the module and on the returned type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanConstantValue extends ConstantValue<Boolean> {
    public BooleanConstantValue(boolean value) {
        super(Boolean.valueOf(value));
    }

    @Override
    public SimpleType createContent(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleType type = module.getBuiltIns().getBooleanType();
        Intrinsics.checkNotNullExpressionValue(type, "module.builtIns.booleanType");
        return type;
    }
}
