/*
 * Sends update results and other actions as in-process local broadcasts through the application
 * context.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;

public class UpdateNotifier {
    private Context context;

    public UpdateNotifier(Context context) {
        // Keeps the application context, so the notifier holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public void sendUpdateComplete(UpdateResult result, int updatedGroups, int requestGroups, VersionInfo appVersion) {
        Intent intent = new Intent("com.velvitra.updatemanager.UpdateManager.UPDATE_COMPLETE");
        // Extras are the result code (0 to 3 from UpdateResult) and the updated and requested
        // group counts, plus update_version only when given, so receivers must handle it being
        // absent.
        intent.putExtra("result", result.code);
        intent.putExtra("files_updated", updatedGroups);
        intent.putExtra("total_updates", requestGroups);
        if (appVersion != null) {
            intent.putExtra("update_version", appVersion);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendBroadcastAction(String action) {
        String command = ActionBuilder.build(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(command));
    }

    public enum UpdateResult {
        SUCCESS(0),
        PARTIAL(1),
        FAIL(2),
        COOLDOWN(3);

        public final int code;

        UpdateResult(int code) {
            this.code = code;
        }
    }
}
