/*
 * Filters a fixed list of messenger package names down to those installed, using PackageSource.
 * isPackageAllowed checks membership in the fixed list only, whether or not the app is installed.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The messengers whose chats are watched for links.
 */
public class MessengerPackages {
    private static final List<String> MESSENGERS = Arrays.asList(
            "com.whatsapp", "com.whatsapp.w4b", "org.telegram.messenger", "com.facebook.orca",
            "com.google.android.apps.messaging", "com.samsung.android.messaging", "com.instagram.android");

    private final PackageSource packageSource;

    public MessengerPackages(PackageSource packageSource) {
        this.packageSource = packageSource;
    }

    /** The messengers installed here. */
    public Set<String> getPackages() {
        // Built fresh on each call, so an app installed or removed since the last call is
        // reflected; the set may be empty.
        Set<String> installed = new HashSet<>();
        for (String packageName : MESSENGERS) {
            if (packageSource.isInstalled(packageName)) {
                installed.add(packageName);
            }
        }
        return installed;
    }

    public boolean isPackageAllowed(String packageName) {
        // An exact, case-sensitive match, so a package that only shares a prefix with an entry is
        // not allowed.
        return MESSENGERS.contains(packageName);
    }
}
