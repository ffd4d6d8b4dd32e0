/*
 * Decides, through the shared instance, whether two types are structurally equivalent in a given
 * type system context. Identical references match at once; two simple types are compared by class;
 * two flexible types must match on both lower and upper bounds. A simple type never matches a
 * flexible one. Class comparison recurses into type arguments through equivalentTypes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TypeEqualityChecker {
    public static final TypeEqualityChecker instance = new TypeEqualityChecker();

    private TypeEqualityChecker() {
    }

    private final boolean equivalentTypes(TypeSystemContext $this$equivalentTypes, KotlinTypeMarker a, KotlinTypeMarker b) {
        if (a == b) {
            return true;
        }
        SimpleTypeMarker capturedA = $this$equivalentTypes.asSimpleType(a);
        SimpleTypeMarker capturedB = $this$equivalentTypes.asSimpleType(b);
        if (capturedA != null && capturedB != null) {
            return equivalentClasses($this$equivalentTypes, capturedA, capturedB);
        }
        FlexibleTypeMarker flexibleA = $this$equivalentTypes.asFlexibleType(a);
        FlexibleTypeMarker flexibleB = $this$equivalentTypes.asFlexibleType(b);
        if (flexibleA == null || flexibleB == null) {
            return false;
        }
        if (equivalentClasses($this$equivalentTypes, $this$equivalentTypes.lowerBound(flexibleA), $this$equivalentTypes.lowerBound(flexibleB)) && equivalentClasses($this$equivalentTypes, $this$equivalentTypes.upperBound(flexibleA), $this$equivalentTypes.upperBound(flexibleB))) {
            return true;
        }
        return false;
    }

    public final boolean isEquivalent(TypeSystemContext $this$isEquivalent, KotlinTypeMarker a, KotlinTypeMarker b) {
        Intrinsics.checkNotNull($this$isEquivalent, "context");
        Intrinsics.checkNotNull(a, "a");
        Intrinsics.checkNotNull(b, "b");
        return equivalentTypes($this$isEquivalent, a, b);
    }

    private final boolean equivalentClasses(TypeSystemContext $this$equivalentClasses, SimpleTypeMarker type1, SimpleTypeMarker type2) {
        // Argument count, nullable marking, definitely-not-null form and type constructor must all
        // agree before any argument is compared.
        if ($this$equivalentClasses.argumentsCount(type1) != $this$equivalentClasses.argumentsCount(type2) || $this$equivalentClasses.isMarkedNullable(type1) != $this$equivalentClasses.isMarkedNullable(type2) || ($this$equivalentClasses.asDefinitelyNotNullType(type1) == null) != ($this$equivalentClasses.asDefinitelyNotNullType(type2) == null) || !$this$equivalentClasses.isEqualTypeConstructors($this$equivalentClasses.typeConstructor(type1), $this$equivalentClasses.typeConstructor(type2))) {
            return false;
        }
        // Shortcut when the context reports identical arguments.
        if ($this$equivalentClasses.identicalArguments(type1, type2)) {
            return true;
        }
        int param1Size = $this$equivalentClasses.argumentsCount(type1);
        for (int i = 0; i < param1Size; i++) {
            TypeArgumentMarker p1 = $this$equivalentClasses.getArgument(type1, i);
            TypeArgumentMarker p2 = $this$equivalentClasses.getArgument(type2, i);
            // A star projection matches only another star projection.
            if ($this$equivalentClasses.isStarProjection(p1) != $this$equivalentClasses.isStarProjection(p2)) {
                return false;
            }
            // Non-star arguments need equal variance and equivalent types; for example, out String
            // against in String fails on variance.
            if (!$this$equivalentClasses.isStarProjection(p1) && ($this$equivalentClasses.getVariance(p1) != $this$equivalentClasses.getVariance(p2) || !equivalentTypes($this$equivalentClasses, $this$equivalentClasses.getType(p1), $this$equivalentClasses.getType(p2)))) {
                return false;
            }
        }
        return true;
    }
}
