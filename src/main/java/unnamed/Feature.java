/*
 * VPN is the only feature a plan unlocks.
 */
package unnamed;

/**
 * What a paid plan unlocks.
 */
public enum Feature {
    VPN
}
