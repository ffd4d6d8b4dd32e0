/*
 * Only two origins are told apart: the user and the app itself.
 */
package unnamed;

/**
 * Who asked for a disconnect: the user, or the app as the network changed.
 */
public enum DisconnectRequestReason {
    MANUAL,
    AUTO
}
