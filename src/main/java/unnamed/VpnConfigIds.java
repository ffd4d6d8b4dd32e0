/*
 * Groups three fixed int identifiers for configuration resources as compile-time constants.
 */
package unnamed;

public final class VpnConfigIds {
    public static final int anchorfree_ucr_settings = 2131755008;
    public static final int example_vpn_config = 2131755011;
    public static final int vpn_report_config = 2131755018;
}
