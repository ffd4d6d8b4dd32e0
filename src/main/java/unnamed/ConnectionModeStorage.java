/*
 * Keeps the easy-connection mode as a constant name in private preferences. Each read first moves
 * over any setting left by the legacy sticky-notification source.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored easy-connection mode. A setting left by the old connection bar is taken over once.
 */
public class ConnectionModeStorage {
    private static final String KEY_MODE = "connection_mode";

    private final SharedPreferences prefs;
    private final LegacyStickyNotificationSource legacySource;

    public ConnectionModeStorage(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("connection_mode", Context.MODE_PRIVATE);
        legacySource = new LegacyStickyNotificationSource(context);
    }

    public ToggleMode getMode() {
        if (legacySource.needMigration()) {
            setMode(legacySource.isEnabled() ? ToggleMode.DEFAULT : ToggleMode.DISABLED);
            legacySource.clear();
        }
        // With nothing stored the mode is DEFAULT; a stored name that is not a ToggleMode constant
        // makes valueOf throw IllegalArgumentException.
        return ToggleMode.valueOf(prefs.getString(KEY_MODE, ToggleMode.DEFAULT.name()));
    }

    public void setMode(ToggleMode mode) {
        // apply writes asynchronously, but the next getMode already sees the new value.
        prefs.edit().putString(KEY_MODE, mode.name()).apply();
    }
}
