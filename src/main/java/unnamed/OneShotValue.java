/*
 * Passes the value to a callback until the callback first returns true; after that, calls do
 * nothing. For example, results of false then true mean a third call is skipped.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class OneShotValue<T> {
    private boolean done;
    private final T value;

    public OneShotValue(T t) {
        this.value = t;
    }

    public final void invokeOnce(Function1<? super T, Boolean> call) {
        Intrinsics.checkNotNull(call, "call");
        if (!this.done && call.invoke(this.value).booleanValue()) {
            this.done = true;
        }
    }
}
