/*
 * Supplies a per-install identifier. Opted-out users get the hash of a fixed constant. Everyone
 * else gets a hashed advertising ID, or a hashed random UUID if that is blank, which is generated
 * once and cached in shared preferences.
 */
package unnamed

import android.content.Context
import com.velvitra.utils.AppInfoUtils
import com.velvitra.utils.DigestUtils
import java.util.UUID

private const val VELVITRA_ID_KEY = "VELVITRA_ID_KEY"
private const val OPT_OUT_VELVITRA_ID = "12345678"

class VelviTraIdDataSource(
    private val context: Context
) {

    private val sharedPref = context.getSharedPreferences("VELVITRA_ID_SHARED_PREF", 0)
    private val optOutDataSource: TrackingOptOutDataSource = TrackingOptOutDataSource(context)

    private suspend fun generateVelviTraId(): String {
        val advertisingId = AppInfoUtils.getAdvertisingId(context).ifBlank {
            UUID.randomUUID().toString()
        }
        val velvitraId = DigestUtils.hashString(advertisingId)
        // Persisting the hash lets later getVelviTraId calls return this same id instead of
        // generating a new one.
        sharedPref.edit().putString(VELVITRA_ID_KEY, velvitraId).apply()
        return velvitraId
    }

    suspend fun getVelviTraId(): String {
        // Users who opted out of tracking all share the same fixed id.
        return if (optOutDataSource.isOptedOut()) {
            // This hash is recomputed on each call and never stored, so the cached personal id is
            // left untouched and is used again if the user stops opting out.
            DigestUtils.hashString(OPT_OUT_VELVITRA_ID)
        } else {
            if (sharedPref.contains(VELVITRA_ID_KEY)) {
                sharedPref.getString(VELVITRA_ID_KEY, "") ?: generateVelviTraId()
            } else {
                generateVelviTraId()
            }
        }
    }

}
