/*
 * Names the entry points of the upgrade screen; the side menu passes HOME.
 */
package unnamed;

/**
 * Where the upgrade screen was opened from.
 */
public enum NavigationSource {
    HOME,
    DIALOG_LIMIT,
    UNKNOWN
}
