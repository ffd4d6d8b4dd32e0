/*
 * Returns the module's built-in int, long, byte and short types as a list in that order, as an
 * extension on a ModuleInfo receiver that must not be null.
 */
package unnamed;

import java.util.Collection;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class SignedLiteralTypesKt {
    public static final Collection<ResolvedType> allSignedLiteralTypes(ModuleInfo $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$allSignedLiteralTypes");
        return ArraysKt.asList(new SimpleResolvedType[]{$receiver.builtInTypes().intType(), $receiver.builtInTypes().longType(), $receiver.builtInTypes().byteType(), $receiver.builtInTypes().shortType()});
    }
}
