/*
 * Integer identifiers for named configuration resources. Two are assigned in the static block
 * rather than inline, so unlike the others they are not compile-time constants and are not inlined
 * into code that reads them.
 */
package unnamed;

public final class VpnConfigResources {
    public static final int anchorfree_ucr_settings = 2131755008;
    public static final int core_vpn_config = 2131755009;
    public static final int empty_vpn_config = 2131755010;
    public static final int example_vpn_config = 2131755011;
    public static final int hydra = 2131755012;
    public static final int hydra2;
    public static final int hydra_categorization;
    public static final int hydra_torrent_ports = 2131755015;
    public static final int hydra_vpn_config = 2131755017;
    public static final int vpn_report_config = 2131755018;

    static {
        hydra2 = 2131755013;
        hydra_categorization = 2131755014;
    }
}
