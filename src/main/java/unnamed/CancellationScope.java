/*
 * Hands out CancellationHandle tokens tied to this scope and keeps the CloseOnceHandle wrappers
 * created by register. All state changes happen under one lock, while handlers are run or closed
 * outside it, on a copy of the list. requestCancellation and close are both idempotent. After
 * close, requestCancellation, getToken, isCancellationRequested, register and unregister throw
 * IllegalStateException.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;

/**
 * Thread-safe source of cancellation tokens. Registered handlers run once cancellation
 * is requested; closing the scope closes all registered handlers.
 */
public class CancellationScope implements Closeable {
    private final Object lock = new Object();
    private final List<CloseOnceHandle> handlers = new ArrayList<>();

    private ScheduledFuture<?> scheduledTask;
    private boolean cancellationRequested;
    private boolean closed;

    public CancellationScope() {
        CancellationUtils.scheduledExecutor();
    }

    public void requestCancellation() {
        List<CloseOnceHandle> handlersCopy;

        synchronized (lock) {
            checkNotClosed();

            if (cancellationRequested) {
                return;
            }

            // Cancels any scheduled task with interruption and forgets it.
            cancelScheduled();

            // The flag and the copy are taken together under the lock, so a handler registered
            // afterwards runs at once in register instead of being missed.
            cancellationRequested = true;
            handlersCopy = new ArrayList<>(handlers);
        }

        notifyHandlers(handlersCopy);
    }

    public CancellationHandle getToken() {
        synchronized (lock) {
            checkNotClosed();
            return new CancellationHandle(this);
        }
    }

    public boolean isCancellationRequested() {
        synchronized (lock) {
            checkNotClosed();
            return cancellationRequested;
        }
    }

    @Override
    public void close() {
        List<CloseOnceHandle> handlersCopy;
        synchronized (lock) {
            if (closed) {
                return;
            }

            cancelScheduled();

            handlersCopy = new ArrayList<>(handlers);
        }
        // Iterates a copy so the handler list can change while handlers close. As in
        // requestCancellation, this runs outside the lock, which each handler takes to unregister.
        for (CloseOnceHandle handler : handlersCopy) {
            handler.close();
        }

        // closed is set only after every handler has closed, because handlers unregister through
        // unregister, which throws once closed is true.
        synchronized (lock) {
            handlers.clear();

            closed = true;
        }
    }

    @Override
    public String toString() {
        // Calls isCancellationRequested, so printing a closed scope throws IllegalStateException.
        return String.format(
                Locale.US,
                "%s@%s[cancellationRequested=%s]",
                CancellationScope.class.getName(),
                Integer.toHexString(hashCode()),
                Boolean.toString(isCancellationRequested()));
    }

    /**
     * If cancellation was already requested, the handler runs immediately while the lock is held
     * and is never added to the list; the wrapper is returned either way.
     */
    CloseOnceHandle register(Runnable handler) {
        synchronized (lock) {
            checkNotClosed();

            CloseOnceHandle wrappedHandler = new CloseOnceHandle(this, handler);

            if (cancellationRequested) {
                wrappedHandler.runAndClose();
            } else {
                handlers.add(wrappedHandler);
            }

            return wrappedHandler;
        }
    }

    /**
     * Throws once closed, so handlers closing during close must unregister before closed is set.
     */
    void unregister(CloseOnceHandle wrappedHandler) {
        synchronized (lock) {
            checkNotClosed();
            handlers.remove(wrappedHandler);
        }
    }

    private void notifyHandlers(List<CloseOnceHandle> handlersCopy) {
        for (CloseOnceHandle handler : handlersCopy) {
            handler.runAndClose();
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Object already closed");
        }
    }

    private void cancelScheduled() {
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }

}
