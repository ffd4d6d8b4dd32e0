/*
 * Base for the binder-side install referrer service, plus the factory that turns an IBinder into
 * that service interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends BinderBase implements InstallReferrerService {
    protected InstallReferrerServiceStub() {
        super(null);
    }

    public static InstallReferrerService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder in the same process returns its local object directly; any other binder gets
        // wrapped in a proxy. A null binder yields null.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (iInterface instanceof InstallReferrerService) {
            return (InstallReferrerService) iInterface;
        }
        return new InstallReferrerServiceProxy(binder);
    }
}
