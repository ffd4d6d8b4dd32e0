/*
 * Reads and changes the easy-connection mode through the storage and reports each change to the
 * handler; only the DEFAULT mode counts as enabled.
 */
package unnamed;

/**
 * Easy connection: the sticky notification that connects with a tap.
 */
public class ConnectionModeManager {
    private final ConnectionModeStorage storage;
    private final ConnectionModeHandler handler;

    public ConnectionModeManager(ConnectionModeStorage storage, ConnectionModeHandler handler) {
        this.storage = storage;
        this.handler = handler;
    }

    public boolean isEnabled() {
        return storage.getMode() == ToggleMode.DEFAULT;
    }

    public void setMode(ToggleMode mode) {
        // Saved first, so the new mode is stored even when the handler does nothing.
        storage.setMode(mode);
        handler.onModeChanged(mode);
    }
}
