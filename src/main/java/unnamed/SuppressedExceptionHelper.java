/*
 * Exposes the parent class's addSuppressedException as a public static call that attaches one
 * throwable to another.
 */
package unnamed;

public final class SuppressedExceptionHelper
extends AbstractSuppressedExceptionHelper {
   public static void addSuppressedException(Throwable target, Throwable suppressed) {
      AbstractSuppressedExceptionHelper.addSuppressedException(target, suppressed);
   }
}
