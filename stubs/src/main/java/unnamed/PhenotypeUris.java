/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: the phenotype provider's address of a package. */
package unnamed;

import android.net.Uri;

final class PhenotypeUris {
    private PhenotypeUris() {
    }

    static Uri buildPhenotypeUri(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
