package unnamed;

import java.util.Collection;

public final class SignedLiteralTypesKt {
    /**
     * Returns the module's built-in int, long, byte and short types, in that order.
     */
    public static final Collection<ResolvedType> allSignedLiteralTypes(ModuleInfo $receiver) {
        NullChecks.checkParameter($receiver, "$this$allSignedLiteralTypes");
        return CollectionHelpers.asList(new SimpleResolvedType[]{$receiver.builtInTypes().intType(), $receiver.builtInTypes().longType(), $receiver.builtInTypes().byteType(), $receiver.builtInTypes().shortType()});
    }
}
