package unnamed;

/**
 * Receives the new enabled flag each time the state changes.
 */
public interface StateListener {
    /**
     * Called when state changes
     */
    void onStateChanged(boolean isEnabled);
}
