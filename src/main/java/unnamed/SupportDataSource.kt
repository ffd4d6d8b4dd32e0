/*
 * Gathers the app, device and user details for a support ticket, each from its own source: ids
 * from helpers and the AppsFlyer library, version and name from the context, locale and country
 * from the platform and a utility. The two suspend getters must be called from a coroutine.
 */
package unnamed

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.velvitra.utils.AppInfoUtils
import com.velvitra.utils.LocaleUtils
import com.velvitra.vpn.R
import java.util.Locale

/**
 * The app, device and user details that go with a support ticket.
 */
class SupportDataSource(
    private val context: Context,
    private val premiumManager: BillingManager?,
    private val appsFlyerLib: AppsFlyerLib
) {

    suspend fun getVelvitraId(): String = VelviTraIdDataSource(context).getVelviTraId()

    suspend fun getAdvertisingId(): String = AppInfoUtils.getAdvertisingId(context)

    /**
     * A missing AppsFlyer id becomes an empty string rather than null; getDeviceId does the same.
     */
    fun getAppsFlyerId(): String = appsFlyerLib.getAppsFlyerUID(context) ?: ""

    fun getAppVersion(): String = AppInfoUtils.getVersionName(context)

    fun getDeviceId(): String = AppInfoUtils.getAndroidId(context) ?: ""

    fun getPackageName(): String = context.packageName

    /**
     * The app name, marked for subscribers so that their tickets can be told apart.
     */
    fun getAppName(): String {
        val appName = context.getString(R.string.app_name)
        // With no billing manager the comparison with true fails, so the plain name is used.
        return if (premiumManager?.isVpnPurchased == true) "$appName Premium" else appName
    }

    fun getLocale(): String = Locale.getDefault().toString()

    fun getCountry(): String = LocaleUtils.country
}
