package unnamed;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Extensions and utils for LiveEvent
 */
public final class LiveEventConsumerKt {
    /**
     * All three arguments are null-checked before onEvent is registered as an observer tied to
     * lifecycleOwner.
     */
    public static final <T> void observe(LifecycleOwner lifecycleOwner, LiveEvent<T> liveEventData, Function1<? super T, Unit> onEvent) {
        Preconditions.checkParameterNotNull(lifecycleOwner, "$this$consume");
        Preconditions.checkParameterNotNull(liveEventData, "liveEventData");
        Preconditions.checkParameterNotNull(onEvent, "onEvent");
        liveEventData.observe(lifecycleOwner, onEvent);
    }
}
