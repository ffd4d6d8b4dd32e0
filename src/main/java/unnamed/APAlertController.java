package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Takes the user away from the app that showed the dangerous link.
 */
public final class APAlertController {
    private APAlertController() {
    }

    public static void closeAlert(Context context, String packageName) {
        Log.d("APAlertController", "Leaving " + packageName);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }
}
