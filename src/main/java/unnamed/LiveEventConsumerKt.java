/*
 * Single helper that null-checks its three arguments and subscribes onEvent to the LiveEvent for
 * the given lifecycle owner; the event's own observe method decides how delivery follows that
 * lifecycle.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extensions and utils for LiveEvent
 */
public final class LiveEventConsumerKt {
    public static final <T> void observe(LifecycleOwner lifecycleOwner, LiveEvent<T> liveEventData, Function1<? super T, Unit> onEvent) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$this$consume");
        Intrinsics.checkNotNullParameter(liveEventData, "liveEventData");
        Intrinsics.checkNotNullParameter(onEvent, "onEvent");
        liveEventData.observe(lifecycleOwner, onEvent);
    }
}
