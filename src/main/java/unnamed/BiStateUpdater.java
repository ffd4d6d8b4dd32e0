/*
 * A single-method hook: implementations set each feature's current state when updateStates is
 * called.
 */
package unnamed;

/**
 * Refreshes the reported feature states just before a state report is sent.
 */
public interface BiStateUpdater {
    void updateStates();
}
