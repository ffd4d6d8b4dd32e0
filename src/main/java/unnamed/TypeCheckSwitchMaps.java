/*
 * Three lookup tables turn enum ordinals into consecutive switch case numbers starting at 1,
 * covering TypeCheckerState.SupertypePolicy, ProjectionVariance and
 * TypeCheckerState.LowerTypePolicy. Each array is sized to its enum's constant count, and any
 * constant not listed keeps 0.
 */
package unnamed;

/**
 * Enum switch maps used by the type checking code.
 */
public final class TypeCheckSwitchMaps {
    public static final int[] $SwitchMap$unnamed$TypeCheckerState$SupertypePolicy = new int[TypeCheckerState.SupertypePolicy.values().length];
    /**
     * These two are final but are assigned in the static block after the first table is filled, so
     * each must be assigned exactly once there.
     */
    public static final int[] $SwitchMap$unnamed$ProjectionVariance;
    public static final int[] $SwitchMap$unnamed$TypeCheckerState$LowerTypePolicy;

    static {
        // FORCE_NOT_SUBTYPE becomes case 1 whatever its ordinal, so reordering the enum's
        // constants leaves the case numbers unchanged.
        $SwitchMap$unnamed$TypeCheckerState$SupertypePolicy[TypeCheckerState.SupertypePolicy.FORCE_NOT_SUBTYPE.ordinal()] = 1;
        $SwitchMap$unnamed$TypeCheckerState$SupertypePolicy[TypeCheckerState.SupertypePolicy.TAKE_FIRST_FOR_SUBTYPING.ordinal()] = 2;
        $SwitchMap$unnamed$TypeCheckerState$SupertypePolicy[TypeCheckerState.SupertypePolicy.CHECK_ANY_OF_THEM.ordinal()] = 3;
        $SwitchMap$unnamed$TypeCheckerState$SupertypePolicy[TypeCheckerState.SupertypePolicy.INTERSECT_ARGUMENTS_AND_CHECK_AGAIN.ordinal()] = 4;
        // Sized from ProjectionVariance.values(), so the array grows if constants are added, and
        // any new ones map to 0.
        $SwitchMap$unnamed$ProjectionVariance = new int[ProjectionVariance.values().length];
        $SwitchMap$unnamed$ProjectionVariance[ProjectionVariance.INV.ordinal()] = 1;
        $SwitchMap$unnamed$ProjectionVariance[ProjectionVariance.OUT.ordinal()] = 2;
        $SwitchMap$unnamed$ProjectionVariance[ProjectionVariance.IN.ordinal()] = 3;
        $SwitchMap$unnamed$TypeCheckerState$LowerTypePolicy = new int[TypeCheckerState.LowerTypePolicy.values().length];
        $SwitchMap$unnamed$TypeCheckerState$LowerTypePolicy[TypeCheckerState.LowerTypePolicy.CHECK_ONLY_LOWER.ordinal()] = 1;
        $SwitchMap$unnamed$TypeCheckerState$LowerTypePolicy[TypeCheckerState.LowerTypePolicy.CHECK_SUBTYPE_AND_LOWER.ordinal()] = 2;
        $SwitchMap$unnamed$TypeCheckerState$LowerTypePolicy[TypeCheckerState.LowerTypePolicy.SKIP_LOWER.ordinal()] = 3;
    }
}
