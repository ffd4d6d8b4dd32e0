/*
 * Tests installation by asking the package manager for a package's info and treating the not-found
 * exception as absent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells which apps are installed.
 */
public class PackageSource {
    private final Context context;

    public PackageSource(Context context) {
        // Keeps the application context, so holding this object never retains an activity.
        this.context = context.getApplicationContext();
    }

    public boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
