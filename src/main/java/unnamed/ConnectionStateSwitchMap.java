/*
 * Maps ConnectionTracker.State ordinals to switch case numbers: DISCONNECTED becomes 1, CONNECTED
 * becomes 2, and any other state stays 0.
 */
package unnamed;

/**
 * Common switch map for connection states.
 */
public final class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$ConnectionTracker$State = new int[ConnectionTracker.State.values().length];

    static {
        $SwitchMap$unnamed$ConnectionTracker$State[ConnectionTracker.State.DISCONNECTED.ordinal()] = 1;
        $SwitchMap$unnamed$ConnectionTracker$State[ConnectionTracker.State.CONNECTED.ordinal()] = 2;
    }
}
