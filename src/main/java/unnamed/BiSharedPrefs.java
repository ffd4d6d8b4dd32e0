/*
 * Stores the BI opt-out flag in the velvitra_bi preferences file; a missing flag means not opted
 * out.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's BI opt-out.
 */
public class BiSharedPrefs {
    private static final String KEY_OPT_OUT = "opt_out";

    private final SharedPreferences prefs;

    public BiSharedPrefs(Context context) {
        prefs = context.getSharedPreferences("velvitra_bi", Context.MODE_PRIVATE);
    }

    public boolean isOptOut() {
        return prefs.getBoolean(KEY_OPT_OUT, false);
    }

    public void setOptOut(boolean optOut) {
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        prefs.edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }
}
