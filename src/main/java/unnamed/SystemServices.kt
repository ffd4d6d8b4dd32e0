/*
 * Gives Context shorthand for four Android system services; each access fetches the service by its
 * constant name and casts it to its manager type, so a null result makes the cast throw.
 */
@file:JvmName("SystemServices")

package unnamed

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

internal val Context.activityManager: ActivityManager
    get() {
        return getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

internal val Context.connectivityManager: ConnectivityManager
    get() {
        return getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

internal val Context.telephonyManager: TelephonyManager
    get() {
        return getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

/**
 * Unlike the three internal properties above, this is a public function, callable from outside the
 * module.
 */
fun Context.notificationManager(): NotificationManager {
    return getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
