/*
 * Holds a traffic quota that Gson fills from snake_case JSON keys, with limit, used and remaining
 * counts and a flag for unlimited traffic.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RemainingTraffic {

    private String type;

    @SerializedName("traffic_start")
    private long trafficStart;

    @SerializedName("traffic_limit")
    private long trafficLimit;

    @SerializedName("traffic_used")
    private long trafficUsed;

    @SerializedName("traffic_remaining")
    private long trafficRemaining;

    public long getTrafficLimit() {
        return trafficLimit;
    }

    public long getTrafficRemaining() {
        return trafficRemaining;
    }

    public long getTrafficUsed() {
        return trafficUsed;
    }

    /**
     * True only when type equals exactly "UNLIMITED"; a null or differently cased type gives
     * false.
     */
    public boolean isUnlimited() {
        return "UNLIMITED".equals(type);
    }

    @Override
    public String toString() {
        // Includes trafficStart, which has no getter.
        return "RemainingTraffic{" +
                "trafficStart=" + trafficStart +
                ", trafficLimit=" + trafficLimit +
                ", trafficUsed=" + trafficUsed +
                ", trafficRemaining=" + trafficRemaining +
                ", is unlimited=" + isUnlimited() +
                '}';
    }
}
