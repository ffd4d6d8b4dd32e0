/* Stands in for kotlin-reflect (not served) under the name the code calls: the failure of an exhaustive "when" (NoWhenBranchMatchedException). */
package unnamed;

public final class IllegalLazyModeException extends RuntimeException {
}
