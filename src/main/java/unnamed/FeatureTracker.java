/*
 * Records a protection feature's on or off state as a BI state through the shared instance,
 * passing null as the extra argument.
 */
package unnamed;

import android.content.Context;

/**
 * Reports protection features turned on or off.
 */
public final class FeatureTracker {
    private FeatureTracker() {
    }

    public static void trackEnabled(Context context, ProtectionFeature feature) {
        VelviTraBiImpl.getInstance().setState(feature, true, null);
    }

    public static void trackDisabled(ProtectionFeature feature) {
        VelviTraBiImpl.getInstance().setState(feature, false, null);
    }
}
