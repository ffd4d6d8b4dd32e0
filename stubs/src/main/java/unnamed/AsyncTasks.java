/* Stand-in for Anko's doAsync (Anko is not served): runs a task on a background thread. */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class AsyncTasks {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private AsyncTasks() {
    }

    /**
     * The default-argument form of doAsync: the task runs with the receiver; a throwable it lets
     * out goes to the handler when one is given.
     */
    public static <T> void runAsync(T receiver, Function1<Throwable, ?> exceptionHandler, Function1<AsyncContext<T>, ?> task,
                                    int mask, Object marker) {
        AsyncContext<T> context = new AsyncContext<>();
        executor.submit(() -> {
            try {
                task.invoke(context);
            } catch (Throwable throwable) {
                // The mask is ignored, so a null handler swallows the throwable, whereas Anko's
                // default handler prints its stack trace.
                if (exceptionHandler != null) {
                    exceptionHandler.invoke(throwable);
                }
            }
        });
    }
}
