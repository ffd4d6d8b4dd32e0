/*
 * Four singleton states: two actions to take, a dialog or support, and the toggle checked or
 * unchecked.
 */
package unnamed

/**
 * What the don't-track-me screen shows or does next.
 */
sealed class TrackingState {
    object ShowConfirmationDialog : TrackingState()
    object OpenSupport : TrackingState()
    object TrackChecked : TrackingState()
    object TrackUnchecked : TrackingState()
}
