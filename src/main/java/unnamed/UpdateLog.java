/*
 * A single shared logger that writes debug messages under the UpdateManager tag.
 */
package unnamed;

import android.util.Log;

public final class UpdateLog {
    private static final UpdateLog instance = new UpdateLog();

    private UpdateLog() {
    }

    public static UpdateLog getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.d("UpdateManager", message);
    }
}
