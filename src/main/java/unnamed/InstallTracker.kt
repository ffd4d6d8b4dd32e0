/*
 * Sends app-open, subscription-purchase and retention events to AppsFlyer, and runs each public
 * tracking call through InstallValidationChecker.executeIfValidInstall. Events requested before
 * AppsFlyer is initialized are queued in eventsWaitingForInit. They are replayed by
 * flushPendingEvents once initAppsFlyer sets isInitialized. Initialization fetches the user id on
 * a background coroutine and then switches to the main thread to start AppsFlyer. Each sent event
 * stores a timestamp in DataMap, and retention events are skipped when that timestamp already
 * exists.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvitra.datamap.provider.DataMap
import com.velvitra.utils.AppInfoUtils
import com.velvitra.utils.DigestUtils
import com.velvitra.utils.LogUtils
import com.velvitra.utils.NativeCipherUtils
import com.velvitra.vpn.common.InstallValidationChecker
import com.velvitra.vpn.common.SynchronizedLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so instances are obtained through the companion's getInstance.
 */
class InstallTracker private constructor(private val appContext: Context) {

    /**
     * This flag is set only at the end of initAppsFlyer; until then trackEvent queues events
     * instead of sending them.
     */
    private var isInitialized: Boolean = false
    private val appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY"

    /**
     * The enum name is both the AppsFlyer event name and part of the DataMap key, so renaming a
     * constant changes both.
     */
    enum class Event(private val retained: Boolean = false) {
        APP_OPEN, TRIAL, MONTHLY_SUBSCRIPTION, SIX_MONTH_SUBSCRIPTION, ANNUAL_SUBSCRIPTION, CANCELLED,
        RETAINED_24HOURS(true), RETAINED_3DAYS(true);

        /**
         * For example, RETAINED_3DAYS maps to the key "mit_event_tracked_RETAINED_3DAYS".
         */
        fun getTrackingKey(): String = "mit_event_tracked_$name"

        fun isRetained(): Boolean = retained
    }

    class RetentionEvent(private val event: Event, private val delayMillis: Long) {
        fun getEvent(): Event = event
        fun getDelayMillis(): Long = delayMillis
    }

    /**
     * Each callback only logs a Firebase Analytics event; the conversion and attribution maps are
     * not forwarded, and only failure callbacks attach the error string.
     */
    class AppsFlyerListener(private val context: Context) : AppsFlyerConversionListener {

        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            FirebaseAnalytics.getInstance(context).logEvent("appsflyer_onConversionDataSuccess", null)
        }

        override fun onConversionDataFail(error: String?) {
            FirebaseAnalytics.getInstance(context).logEvent("appsflyer_onConversionDataFail", Bundle().apply {
                putString("error", error)
            })
        }

        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            FirebaseAnalytics.getInstance(context).logEvent("appsflyer_onAppOpenAttribution", null)
        }

        override fun onAttributionFailure(error: String?) {
            FirebaseAnalytics.getInstance(context).logEvent("appsflyer_onAttributionFailure", Bundle().apply {
                putString("error", error)
            })
        }

    }

    /**
     * The thresholds are measured from the first install date: 86,400,000 ms for one day and
     * 259,200,000 ms for three days.
     */
    private val retentionEventList = arrayOf(
        RetentionEvent(Event.RETAINED_24HOURS, TimeUnit.DAYS.toMillis(1)),
        RetentionEvent(Event.RETAINED_3DAYS, TimeUnit.DAYS.toMillis(3))
    )

    private val installValidationChecker = InstallValidationChecker(appContext).apply {
        setWaitForDelay(false)
    }

    /**
     * Duplicates are kept, but at flush a repeated retention event is sent only once, because the
     * first send marks it in DataMap.
     */
    private val eventsWaitingForInit = ArrayList<Event>()
    private val scope = CoroutineScope(Dispatchers.Default)

    fun track6MonthsPlanPurchase() {
        installValidationChecker.executeIfValidInstall {
            trackEvent(Event.SIX_MONTH_SUBSCRIPTION)
        }
    }

    fun trackAppOpen() {
        installValidationChecker.executeIfValidInstall {
            trackEvent(Event.APP_OPEN)
        }
    }

    /**
     * For example, with an install two days ago, the difference of about 172,800,000 ms passes the
     * one-day threshold but not the three-day one, so only RETAINED_24HOURS is tracked; without an
     * install date nothing is tracked.
     */
    fun updateRetention() {
        installValidationChecker.executeIfValidInstall {
            val installDate = AppInfoUtils.getFirstInstallDate(appContext) ?: return@executeIfValidInstall
            val installationDifference = System.currentTimeMillis() - installDate.time

            retentionEventList.forEach { retentionEvent ->
                if (installationDifference >= retentionEvent.getDelayMillis()) {
                    trackEvent(retentionEvent.getEvent())
                }
            }
        }
    }

    fun track1YearPlanPurchase() {
        installValidationChecker.executeIfValidInstall {
            trackEvent(Event.ANNUAL_SUBSCRIPTION)
        }
    }

    private fun trackEvent(event: Event) {
        installValidationChecker.executeIfValidInstall {
            if (!isInitialized) {
                eventsWaitingForInit.add(event)
                return@executeIfValidInstall
            }

            // Retention events are sent only once
            if (event.isRetained() && isEventTracked(appContext, event)) {
                return@executeIfValidInstall
            }

            // The mark is written before the AppsFlyer call and for every event type, though only
            // retained events ever read it back.
            markEventTracked(event)

            AppsFlyerLib.getInstance().trackEvent(appContext, event.name, mapOf())

            LogUtils.log(logTag(), "Appsflyer Event tracked: ${event.name}")
        }
    }

    /**
     * If tracking is disabled, init never runs, so queued events stay in eventsWaitingForInit.
     */
    fun applicationOnCreate(application: Application) {
        if (isInitialized) {
            return
        }

        installValidationChecker.executeIfValidInstall {
            if (Analytics.isTrackingDisabled()) {
                return@executeIfValidInstall
            }

            // The user id is read on the Default dispatcher, and AppsFlyer is then initialized on
            // Main.
            scope.launch {
                val userId = AppInfoUtils.getVelviTraID(application)

                withContext(Dispatchers.Main) {
                    initAppsFlyer(application, userId)
                }
            }
        }
    }

    /**
     * This call is not gated by the install check or by isInitialized.
     */
    fun updateToken(token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(appContext, token)
    }

    fun track1MonthPlanPurchase() {
        installValidationChecker.executeIfValidInstall {
            trackEvent(Event.MONTHLY_SUBSCRIPTION)
        }
    }

    /**
     * This path bypasses trackEvent, so it is neither queued before init nor marked in DataMap.
     */
    fun trackBillingPurchaseEvent(purchase: Purchase, skuDetails: SkuDetails) {
        installValidationChecker.executeIfValidInstall {
            PaymentEventTracker.trackPayment(
                context = appContext,
                skuDetails = skuDetails,
                purchase = purchase,
                afGuid = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext),
                listIDs = arrayListOf("vpn")
            )
        }
    }

    private fun initAppsFlyer(application: Application, userId: String) {
        // The flag is checked again because several applicationOnCreate calls made before init
        // finishes can each launch a coroutine that reaches this point.
        if (isInitialized) {
            return
        }

        LogUtils.log(logTag(), "Init")

        val applicationContext = application.applicationContext

        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().init(appsFlyerKey, AppsFlyerListener(applicationContext), applicationContext)

        try {
            // Customer user id is the id followed by a hash of its encrypted form
            val encryptedId = NativeCipherUtils.encryptToBase64(userId)
            val encryptedIdHash = DigestUtils.hashString(encryptedId)

            AppsFlyerLib.getInstance().setCustomerUserId("$userId+$encryptedIdHash")
        } catch (ex: Exception) {
            // If encryption or hashing throws, the error is recorded and the fixed id "exception"
            // is used, so tracking still starts below.
            FirebaseCrashlytics.getInstance().recordException(ex)
            AppsFlyerLib.getInstance().setCustomerUserId("exception")
            LogUtils.log(logTag(), "", ex)
        }

        AppsFlyerLib.getInstance().startTracking(application)
        AppsFlyerLib.getInstance().reportTrackSession(application)

        // This must be set before flushPendingEvents, or each replayed trackEvent would re-add its
        // event to the queue.
        isInitialized = true

        flushPendingEvents()
    }

    private fun isEventTracked(context: Context, event: Event): Boolean {
        // Any stored timestamp above the default 0 counts as already sent.
        return DataMap.getLong(context, event.getTrackingKey(), 0) > 0
    }

    private fun markEventTracked(event: Event) {
        DataMap.putLong(appContext, event.getTrackingKey(), System.currentTimeMillis())
    }

    /**
     * With isInitialized now true, trackEvent never adds to the list during this loop, so the list
     * is cleared only after every queued event has been replayed.
     */
    private fun flushPendingEvents() {
        for (event in eventsWaitingForInit) {
            trackEvent(event)
        }
        eventsWaitingForInit.clear()
    }

    companion object : SynchronizedLazy<InstallTracker>() {
        @JvmStatic
        fun getInstance(context: Context) = getOrCreate {
            InstallTracker(context)
        }
    }

}
