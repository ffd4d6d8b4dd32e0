/*
 * Two-state mode, DEFAULT or DISABLED, with no data attached.
 */
package unnamed;

public enum ToggleMode {DEFAULT, DISABLED}
