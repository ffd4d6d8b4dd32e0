/*
 * Reports whether the app is exempt from battery optimisation.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public final class BatteryPermissions {
    private BatteryPermissions() {
    }

    /** Whether the app is exempt from battery optimisation, so its service may keep running. */
    public static boolean isGranted(Context context) {
        // Battery optimisation and its exemption list arrived in Android 6.0 (M), so older
        // versions always count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager counts as not granted.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
