/*
 * Lists the special permissions; their lowercased names are what PermissionEvents reports.
 */
package unnamed;

/**
 * Special permissions the user grants in the system settings.
 */
public enum PermissionType {
    USAGE_ACCESS
}
