package unnamed;

/**
 * Maps og2 ordinals to case numbers; slots left unset stay 0 and match no case.
 */
public final class VarianceSwitchMappings {
    public static final int[] $SwitchMap$unnamed$og2 = new int[og2.values().length];
    public static final int[] $SwitchMap$unnamed$og2$;

    static {
        $SwitchMap$unnamed$og2[og2.INVARIANT.ordinal()] = 1;
        $SwitchMap$unnamed$og2[og2.IN_VARIANCE.ordinal()] = 2;
        $SwitchMap$unnamed$og2[og2.OUT_VARIANCE.ordinal()] = 3;
        // INVARIANT is left out here, so its slot stays 0.
        $SwitchMap$unnamed$og2$ = new int[og2.values().length];
        $SwitchMap$unnamed$og2$[og2.IN_VARIANCE.ordinal()] = 1;
        $SwitchMap$unnamed$og2$[og2.OUT_VARIANCE.ordinal()] = 2;
    }
}
