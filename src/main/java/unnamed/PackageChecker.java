/*
 * Allows any package except null and a fixed set of system package names, which must match
 * exactly, so a different package starting with one of those names still passes.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Says for which apps an alert may be shown: never over the system's own screens.
 */
public class PackageChecker {
    private static final List<String> SYSTEM_PACKAGES = Arrays.asList("android", "com.android.systemui", "com.android.settings");

    public boolean isAllowed(String packageName) {
        return packageName != null && !SYSTEM_PACKAGES.contains(packageName);
    }
}
