/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: runs a provider call with the caller's identity cleared. */
package unnamed;

import android.os.Binder;

final class CallHelper {
    private CallHelper() {
    }

    interface Call<T> {
        T run();
    }

    static <T> T call(Call<T> call) {
        long identity = Binder.clearCallingIdentity();
        try {
            return call.run();
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }
}
