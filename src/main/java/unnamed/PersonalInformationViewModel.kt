/*
 * Turns screen actions into TrackingState events. Loading reflects the stored opt-out, and tapping
 * the switch only asks for confirmation. Confirming opts out through the BI singleton and checks
 * the switch; cancelling resets it to unchecked.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * The don't-track-me screen: the switch asks for confirmation; confirming opts out of tracking.
 */
class PersonalInformationViewModel(context: Context) : ViewModel() {
    private val optOutDataSource = TrackingOptOutDataSource(context)

    val events = LiveEvent<TrackingState>()

    fun loadTrackingState() {
        // Reads the stored opt-out on every call, so it shows the current state whenever the
        // screen loads.
        events.post(if (optOutDataSource.isOptedOut()) TrackingState.TrackChecked else TrackingState.TrackUnchecked)
    }

    fun onSwitchClicked() {
        events.post(TrackingState.ShowConfirmationDialog)
    }

    fun onSupportClicked() {
        events.post(TrackingState.OpenSupport)
    }

    fun onDialogConfirmed() {
        VelviTraBiImpl.getInstance().setOptOut(true)
        events.post(TrackingState.TrackChecked)
    }

    fun onDialogCancelled() {
        events.post(TrackingState.TrackUnchecked)
    }
}
