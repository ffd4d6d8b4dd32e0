/*
 * Ties a callback to a CancellationScope and ends that link at most once: close unregisters the
 * handle and drops both references, and runAndClose runs the callback before closing, all under
 * one lock.
 */
package unnamed;

import java.io.Closeable;

public class CloseOnceHandle implements Closeable {
    private final Object lock = new Object();
    private CancellationScope owner;
    private Runnable onClose;
    private boolean closed;

    CloseOnceHandle(CancellationScope owner, Runnable onClose) {
        this.owner = owner;
        this.onClose = onClose;
    }

    private void checkNotClosed() {
        if (this.closed) {
            throw new IllegalStateException("Object already closed");
        }
    }

    /**
     * Throws if already closed, so the callback never runs twice; the nested close call can take
     * the lock again because Java locks are reentrant.
     */
    void runAndClose() {
        synchronized (this.lock) {
            checkNotClosed();
            this.onClose.run();
            close();
        }
    }

    @Override
    public void close() {
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            this.closed = true;

            this.owner.unregister(this);
            this.owner = null;
            this.onClose = null;
        }
    }
}
