/*
 * Value object holding a network's type, SSID, BSSID and security kind, with field-by-field
 * equality, a matching hash and a readable string form.
 */
package unnamed;

public class NetworkStatus {

    private final NetworkType type;
    private final String ssid;
    private final String bssid;
    private final SecurityType security;

    public NetworkStatus(NetworkType type, String ssid, String bssid, SecurityType security) {
        this.type = type;
        this.ssid = ssid;
        this.bssid = bssid;
        this.security = security;
    }

    public String getBssid() {
        return bssid;
    }

    public SecurityType getSecurity() {
        return security;
    }

    public String getSsid() {
        return ssid;
    }

    public NetworkType getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Exact class comparison rather than instanceof, so an instance of a subclass never equals
        // a NetworkStatus.
        if (other == null || NetworkStatus.class != other.getClass()) return false;

        NetworkStatus that = (NetworkStatus) other;

        // Enums compare by identity; ssid and bssid are dereferenced on this object, so a null in
        // either throws NullPointerException here.
        return this.type == that.type
                && this.ssid.equals(that.ssid)
                && this.bssid.equals(that.bssid)
                && this.security == that.security;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals compares them, multiplying by 31 each
        // step, so equal objects hash equally; a null field throws here as well.
        int result = type.hashCode();
        result = 31 * result + ssid.hashCode();
        result = 31 * result + bssid.hashCode();
        result = 31 * result + security.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "NetworkStatus{" +
                "type=" + type +
                ", ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", security=" + security +
                '}';
    }

    public enum NetworkType {
        NONE,
        WIFI,
        MOBILE,
        LAN
    }

    public enum SecurityType {
        UNKNOWN,
        OPEN,
        SECURE
    }
}
