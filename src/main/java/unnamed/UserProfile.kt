/*
 * Keeps BI values in a map guarded by its own lock, so setValue and getValue may be called from
 * several threads. Subclasses choose the body and header keys and refill the values in refresh.
 */
package unnamed

import android.content.Context

/**
 * The device and user values sent with BI reports: the header keys go with every report and the
 * body keys make up the profile report.
 */
abstract class UserProfile(val context: Context) {

    val packageInfo = DeviceProfileInfo(context)

    private val values = HashMap<String, String>()

    fun setValue(key: String, value: String) {
        synchronized(values) {
            values[key] = value
        }
    }

    fun getValue(key: String): String? = synchronized(values) { values[key] }

    abstract fun getProfileBodyKeys(): List<String>

    abstract fun getProfileHeaderKeys(): List<String>

    abstract suspend fun refresh()
}
