/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: makes the flags of one phenotype package. */
package unnamed;

import android.net.Uri;

final class FlagFactory {
    private final Uri uri;

    FlagFactory(Uri uri) {
        this.uri = uri;
    }

    Flag<Boolean> booleanFlag(String name, boolean defaultValue) {
        return new Flag<>(uri + "/" + name, defaultValue);
    }

    Flag<Long> longFlag(String name, long defaultValue) {
        return new Flag<>(uri + "/" + name, defaultValue);
    }
}
