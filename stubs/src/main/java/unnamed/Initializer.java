/* Stands in for the Kotlin runtime's Function0 under the name the code calls. */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Initializer<T> extends Function0<T> {
}
