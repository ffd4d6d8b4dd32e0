/*
 * Static helpers that read device state: the root partition's total and free bytes via StatFs, a
 * per-install random id kept in the default shared preferences, and flags taken from
 * Settings.Secure and the Debug class. The methods are independent and keep no state in the class.
 * Only getInstallationId writes anything, and it does so only when no id is stored yet.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.io.File;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceUtils {
    public static final long getTotalRootSize() {
        File root = Environment.getRootDirectory();
        Intrinsics.checkNotNullExpressionValue(root, "Environment.getRootDirectory()");
        StatFs stat = new StatFs(root.getAbsolutePath());
        // Block count times block size, both as longs so large partitions do not overflow; for
        // example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static final String getInstallationId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = prefs.getString("data.source.prefs.INTERNAL_ID", new String());
        // areEqual compares by content, not identity, so a stored value equal to the default is
        // handled like a missing one and is replaced by a new UUID.
        if (Intrinsics.areEqual(id, new String())) {
            UUID generatedId = UUID.randomUUID();
            // apply() saves asynchronously, so the returned id comes from the same UUID object
            // instead of being read back from preferences.
            prefs.edit().putString("data.source.prefs.INTERNAL_ID", generatedId.toString()).apply();
            String uuid = generatedId.toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "generatedId.toString()");
            return uuid;
        }
        Intrinsics.checkNotNullExpressionValue(id, "id");
        return id;
    }

    public static final boolean isSettingEnabled(Context context, String settingName) {
        Intrinsics.checkNotNullParameter(context, "receiver$0");
        Intrinsics.checkNotNullParameter(settingName, "settingName");
        ContentResolver contentResolver = context.getContentResolver();
        // A missing setting reads as 0 and reports false; any positive value counts as enabled,
        // while zero or a negative value does not.
        if (Settings.Secure.getInt(contentResolver, settingName, 0) > 0) {
            return true;
        }
        return false;
    }

    public static final long getAvailableRootSize() {
        File root = Environment.getRootDirectory();
        Intrinsics.checkNotNullExpressionValue(root, "Environment.getRootDirectory()");
        StatFs stat = new StatFs(root.getAbsolutePath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static final boolean isDevelopmentSettingsEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "receiver$0");
        // The development and adb checks differ only in the secure setting name passed to
        // isSettingEnabled.
        return isSettingEnabled(context, "development_settings_enabled");
    }

    public static final boolean isAdbEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "receiver$0");
        return isSettingEnabled(context, "adb_enabled");
    }

    public static final boolean isDebuggerAttached(Context context) {
        Intrinsics.checkNotNullParameter(context, "receiver$0");
        // True when a debugger is attached now or the process is waiting for one; the context is
        // null-checked but not otherwise used.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }
}
