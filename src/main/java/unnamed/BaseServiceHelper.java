/*
 * Base for plug-ins of a service. The owner calls onCreate with its context first, then routes
 * lifecycle callbacks and matching intents here. Every hook does nothing by default.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

/**
 * A part of a BaseService: it lives as long as the service and gets the intents whose actions its
 * filter names.
 */
public abstract class BaseServiceHelper {
    /**
     * Null until onCreate runs, so getContext returns null before that.
     */
    private Context context;

    public void onCreate(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The actions this helper handles; null for none. */
    public IntentFilter getIntentFilter() {
        return null;
    }

    public void handleIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }

    public void onTaskRemoved(Intent rootIntent) {
    }
}
