/*
 * Maps INVARIANT to INV, IN_VARIANCE to IN and OUT_VARIANCE to OUT; any other value throws
 * IllegalLazyModeException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VarianceConvertersKt {

    public static final TrafficDirection convertVariance(Variance direction) {
        Intrinsics.checkNotNullParameter(direction, "$this$convertVariance");

        switch (direction) {
            case INVARIANT:
                return TrafficDirection.INV;
            case IN_VARIANCE:
                return TrafficDirection.IN;
            case OUT_VARIANCE:
                return TrafficDirection.OUT;
            default:
                throw new IllegalLazyModeException();
        }
    }
}
