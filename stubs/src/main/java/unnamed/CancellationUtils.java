/* Stands in for Bolts' executors (BoltsExecutors, not served) under the name the code calls. */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class CancellationUtils {
    private static final ScheduledExecutorService SCHEDULED = Executors.newSingleThreadScheduledExecutor();

    private CancellationUtils() {
    }

    static ScheduledExecutorService scheduledExecutor() {
        return SCHEDULED;
    }
}
