/*
 * Type that defers its underlying KotlinType to a lazy value, which the given storage manager
 * creates from the computation. isComputed reports whether that value is ready, and computeValue
 * obtains it by invoking the lazy value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyValueHolder extends DelegatingType {
    private final ReadySource<KotlinType> lazyValue;

    public LazyValueHolder(LazyStorage storageManager, Function0<? extends KotlinType> computation) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(computation, "computation");
        this.lazyValue = storageManager.createLazyValue(computation);
    }

    @Override
    public boolean isComputed() {
        return lazyValue.isReady();
    }

    @Override
    protected KotlinType computeValue() {
        return lazyValue.invoke();
    }
}
