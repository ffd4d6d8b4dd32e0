/* Stands in for library code (origin unknown) under the name the code calls: a connection's states. */
package unnamed;

final class ConnectionTracker {
    private ConnectionTracker() {
    }

    enum State {
        DISCONNECTED, CONNECTED
    }
}
