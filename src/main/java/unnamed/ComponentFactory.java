/*
 * Builds the update and cleanup components, passing itself to each so they can create further
 * pieces through the same factory.
 */
package unnamed;

import android.content.Context;

import com.android.volley.toolbox.Volley;

public class ComponentFactory {

    public StaleFileCleaner createStaleFileCleaner(Context context) {
        return new StaleFileCleaner(context, this);
    }

    public UpdateChecker createUpdateChecker(Context context) {
        return new UpdateChecker(context, this);
    }

    public UpdateTask createUpdateTask(Context context) {
        // The application context ties the request queue and notifier to the application's
        // lifetime rather than to the caller's context.
        Context appContext = context.getApplicationContext();
        return new UpdateTask(appContext, Volley.newRequestQueue(appContext), new UpdateNotifier(appContext), this);
    }

    public SettingsReader createSettingsReader() {
        return new SettingsReader();
    }
}
