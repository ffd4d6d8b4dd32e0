package unnamed;

/**
 * Maps Variance ordinals to case numbers; slots left unset stay 0 and match no case.
 */
public final class VarianceSwitchMappings {
    public static final int[] $SwitchMap$unnamed$Variance = new int[Variance.values().length];
    public static final int[] $SwitchMap$unnamed$Variance$;

    static {
        $SwitchMap$unnamed$Variance[Variance.INVARIANT.ordinal()] = 1;
        $SwitchMap$unnamed$Variance[Variance.IN_VARIANCE.ordinal()] = 2;
        $SwitchMap$unnamed$Variance[Variance.OUT_VARIANCE.ordinal()] = 3;
        // INVARIANT is left out here, so its slot stays 0.
        $SwitchMap$unnamed$Variance$ = new int[Variance.values().length];
        $SwitchMap$unnamed$Variance$[Variance.IN_VARIANCE.ordinal()] = 1;
        $SwitchMap$unnamed$Variance$[Variance.OUT_VARIANCE.ordinal()] = 2;
    }
}
