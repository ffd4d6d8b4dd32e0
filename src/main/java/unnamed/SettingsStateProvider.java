/*
 * Adds no members to BaseStateProvider; it gives settings state providers their own type.
 */
package unnamed;

public interface SettingsStateProvider extends BaseStateProvider {
}
