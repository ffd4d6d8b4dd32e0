/* Stand-in for AnchorFree's VPN SDK (not served): a backend call that returns a value or fails. */
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface BackendCallback<T> {
    void onSuccess(T value);

    void onFailure(VpnException e);
}
