/* Stands in for the Kotlin runtime's ExceptionsKt part that adds suppressed exceptions, under the name the code calls. */
package unnamed;

public class AbstractSuppressedExceptionHelper {
    static void addSuppressedException(Throwable target, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(target, suppressed);
    }
}
