package unnamed;

/**
 * Extensions and utils for LiveEvent
 */
public final class LiveEventConsumerKt {
    /**
     * All three arguments are null-checked before onEvent is registered as an observer tied to
     * lifecycleOwner.
     */
    public static final <T> void consume(androidx.lifecycle.n lifecycleOwner, LiveEvent<T> liveEventData, OneArgFunction<? super T, VoidResult> onEvent) {
        Preconditions.checkParameterNotNull(lifecycleOwner, "$this$consume");
        Preconditions.checkParameterNotNull(liveEventData, "liveEventData");
        Preconditions.checkParameterNotNull(onEvent, "onEvent");
        liveEventData.observe(lifecycleOwner, onEvent);
    }
}
