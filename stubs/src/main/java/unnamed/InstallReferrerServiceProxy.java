/* Stands in for the Install Referrer library's service proxy (not public there) under the name the code calls. */
package unnamed;

import android.os.IBinder;

final class InstallReferrerServiceProxy implements InstallReferrerService {
    private final IBinder remote;

    InstallReferrerServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
