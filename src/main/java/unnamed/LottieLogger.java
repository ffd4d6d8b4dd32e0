/*
 * Writes each distinct warning text at most once per process, and emits debug output only when
 * L.DBG is on.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements Logger {
    /**
     * Static, so the once-only rule spans all instances; the set grows with every new message
     * text.
     */
    private static final Set<String> loggedMessages = new HashSet<>();

    @Override
    public void warnOnce(String message) {
        warnOnce(message, null);
    }

    @Override
    public void debug(String messages) {
        debugVerbose(messages, null);
    }

    public void debugVerbose(String message, Throwable t) {
        if (L.DBG) {
            Log.d("LOTTIE", message, t);
        }
    }

    @Override
    public void warnOnce(String message, Throwable t) {
        if (!loggedMessages.contains(message)) {
            Log.w("LOTTIE", message, t);
            loggedMessages.add(message);
        }
    }

    @Override
    public void debug(String debugMessage, Throwable exception) {
        if (L.DBG) {
            Log.d("LOTTIE", debugMessage, exception);
        }
    }
}
