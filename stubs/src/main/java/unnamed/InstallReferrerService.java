/* Stands in for the Install Referrer library's service interface (IGetInstallReferrerService) under the name the code calls. */
package unnamed;

import android.os.IInterface;

public interface InstallReferrerService extends IInterface {
}
