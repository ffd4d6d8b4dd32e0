/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: tells a flag cache that its provider changed. */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

final class ContentChangeObserver extends ContentObserver {
    private final ProviderFlagCache cache;

    ContentChangeObserver(ProviderFlagCache cache, Handler handler) {
        super(handler);
        this.cache = cache;
    }

    @Override
    public void onChange(boolean selfChange) {
        cache.invalidate();
    }
}
