/*
 * Gives callers a narrow view of a cancellation scope: they can poll whether cancellation was
 * requested and register cleanup actions, without reaching the scope itself.
 */
package unnamed;

import java.util.Locale;

public class CancellationHandle {
    private final CancellationScope scope;

    CancellationHandle(CancellationScope scope) {
        this.scope = scope;
    }

    public boolean isCancellationRequested() {
        return this.scope.isCancellationRequested();
    }

    @Override
    public String toString() {
        // Locale.US keeps the formatted text the same whatever the default locale is.
        return String.format(Locale.US, "%s@%s[cancellationRequested=%s]", new Object[]{CancellationHandle.class.getName(), Integer.toHexString(hashCode()), Boolean.toString(this.scope.isCancellationRequested())});
    }

    public CloseOnceHandle schedule(Runnable cleanupAction) {
        return this.scope.register(cleanupAction);
    }
}
