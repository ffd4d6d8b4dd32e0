/*
 * Recognises the VPN SDK error that means the traffic limit is used up.
 */
package unnamed;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /**
     * The backend refuses a session with this code once the user's traffic limit is used up.
     */
    public static boolean isTrafficLimitError(VpnException error) {
        // Compares the message text; a null error gives false.
        return error != null && VpnException.TRAFFIC_EXCEED.equals(error.getMessage());
    }
}
