/*
 * Wraps JobIntentService's work dequeue so that a SecurityException thrown while taking the next
 * item yields null, which the service's work loop treats as no more work.
 */
package androidx.core.app;

/**
 * A JobIntentService that survives the platform's SecurityException when a job's work was
 * already taken away; the work item is then skipped.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
