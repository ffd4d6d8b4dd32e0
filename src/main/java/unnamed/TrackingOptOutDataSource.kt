/*
 * Reads the opt-out flag from the BI shared preferences on every call, with no caching.
 */
package unnamed

import android.content.Context

/**
 * Whether the user asked not to be tracked: the BI opt-out.
 */
class TrackingOptOutDataSource(context: Context) {
    private val biPrefs = BiSharedPrefs(context)

    fun isOptedOut(): Boolean = biPrefs.isOptOut()
}
