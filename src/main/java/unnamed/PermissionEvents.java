/*
 * Logs a Firebase Analytics event when the user grants a special permission, naming it by its enum
 * name in lower case.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public final class PermissionEvents {
    private PermissionEvents() {
    }

    /** Reports that the user granted a permission. */
    public static void onGranted(Context context, PermissionType type) {
        Bundle params = new Bundle();
        // Locale.US keeps the lowercasing independent of the device language, so USAGE_ACCESS
        // always becomes "usage_access".
        params.putString("permission", type.name().toLowerCase(Locale.US));
        FirebaseAnalytics.getInstance(context).logEvent("permission_granted", params);
    }
}
