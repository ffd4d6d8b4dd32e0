/*
 * Answers whether a package has a home-screen activity by asking the package manager which
 * activities resolve a main intent with the home category, then scanning them for that package
 * name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Tells whether a package is a home screen (launcher) app.
 */
public class HomeScreenChecker {
    private final Context context;

    public HomeScreenChecker(Context context) {
        this.context = context;
    }

    public boolean isHomeScreen(String packageName) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The query runs on every call, so a launcher installed after this object was made is
        // still found.
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo launcher : launchers) {
            if (launcher.activityInfo != null && launcher.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
