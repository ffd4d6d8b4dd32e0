/*
 * Wraps each posted value in a new OneShotValue held by a MutableLiveData, and observers receive
 * it through invokeOnce.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * A value observers handle once: a screen that comes back does not see it again.
 */
class LiveEvent<T> {
    private val data = MutableLiveData<OneShotValue<T>>()

    fun post(value: T) {
        // Assigning value must happen on the main thread, as MutableLiveData requires; each post
        // is a new wrapper even when the value equals the last one.
        data.value = OneShotValue(value)
    }

    fun observe(owner: LifecycleOwner, onEvent: (T) -> Unit) {
        data.observe(owner) { event ->
            event.invokeOnce { value ->
                onEvent(value)
                true
            }
        }
    }
}
