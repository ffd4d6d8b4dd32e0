/*
 * Runs caller-supplied work only when the install is judged valid, asking a remote endpoint once
 * and keeping the verdict in default shared preferences so later instances skip the request.
 * executeIfValidInstall either uses the stored verdict or calls checkValidInstall, which lets one
 * POST be in flight at a time and queues further callbacks. The request body is built on the IO
 * dispatcher and sent with Volley, and the parsed or default response is handed to every queued
 * callback on the main dispatcher. applyResult stores the verdict and logs Firebase Analytics
 * events, then checkAndExecute runs the work unless the install is invalid or the activation delay
 * since first install is still running.
 */
package com.velvitra.vpn.common

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import com.velvitra.utils.AppInfoUtils
import com.velvitra.utils.DensityUtils
import com.velvitra.utils.DeviceInfo
import com.velvitra.utils.LocaleUtils
import com.velvitra.utils.NativeCipherUtils
import com.velvitra.utils.NetworkUtils
import com.velvitra.utils.RequestQueueFactory
import com.velvitra.vpn.common.utils.Utils
import java.net.URLEncoder
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import unnamed.AppConfigManager
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import unnamed.logTag

/**
 * Validates the install
 */
class InstallValidationChecker(private val context: Context) {

    /**
     * Each launch names its own dispatcher, IO for building and sending the request and Main for
     * delivering results, so the Default dispatcher given here is never used directly.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * One verdict from the endpoint or the fallback, with delayActivation already converted to
     * milliseconds.
     */
    class InstallValidationResponse(
        val validInstall: Boolean,
        val newInstall: Boolean,
        val serverError: Boolean,
        val delayActivation: Long
    ) {
        companion object {
            /**
             * Fallback used when offline, when no URL is configured, or when the request fails:
             * the install counts as valid and new with no delay, but serverError is true, so
             * applyResult also logs blocked_newinstall.
             */
            fun createDefault(): InstallValidationResponse {
                return InstallValidationResponse(true, true, true, 0)
            }

            /**
             * Missing flags default to true and the delay is read as hours, so
             * delayPixelActivation 2 becomes 7,200,000 ms; serverError is always false for a
             * parsed reply.
             */
            fun fromJson(response: JSONObject): InstallValidationResponse {
                return InstallValidationResponse(
                    response.optBoolean("isValidInstallation", true),
                    response.optBoolean("isNewInstallation", true),
                    false,
                    TimeUnit.HOURS.toMillis(response.optLong("delayPixelActivation", 0))
                )
            }
        }
    }

    interface Callback {
        fun onResult(response: InstallValidationResponse)
    }

    private val requestQueueFactory = RequestQueueFactory()
    /**
     * Callbacks waiting for the in-flight request; it is drained on the main dispatcher when the
     * reply or error arrives.
     */
    private val callbackQueue = LinkedList<Callback>()

    /**
     * True from the moment a request is started until every queued callback has been served.
     */
    private var requestingServer: Boolean = false

    private val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)

    private var validInstall = true
    private var newInstall = true
    private var serverError = false
    /**
     * Stays true until a verdict is applied or the stored valid-install key is found in init;
     * while true, each executeIfValidInstall goes through checkValidInstall.
     */
    private var checkOnServer = true
    /**
     * Latches to false once the delay has passed, so the clock is not read again unless
     * setWaitForDelay turns it back on.
     */
    private var waitingForDelay = true
    private var delayActivation: Long = 0

    private val hiddenData = JSONObject()
    /**
     * Work held back during the delay; it runs just before the next runnable that reaches
     * checkAndExecute after the delay ends, not on its own.
     */
    private val waitingRunnables = mutableListOf<Runnable>()

    companion object {
        @JvmStatic
        fun storeInstallParams(
            context: Context,
            raw: String?,
            publisher: String?,
            campaign: String?,
            content: String?,
            reftag: String?
        ) {
            // Null values are stored as empty strings; createRequestBody reads these keys, so they
            // reach the server only if stored before the request body is built.
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            sharedPrefs.edit()
                .putString("install_validation_checker_install_raw", raw ?: "")
                .putString("install_validation_checker_install_publisher", publisher ?: "")
                .putString("install_validation_checker_install_campaign", campaign ?: "")
                .putString("install_validation_checker_install_content", content ?: "")
                .putString("install_validation_checker_install_reftag", reftag ?: "")
                .apply()
        }
    }

    init {
        // The presence of the valid-install key alone decides that the server is not asked again;
        // the other keys only restore their values.
        if (sharedPrefs.contains("install_validation_checker_valid_install")) {
            checkOnServer = false
            validInstall =
                sharedPrefs.getBoolean("install_validation_checker_valid_install", true)
        }

        if (sharedPrefs.contains("install_validation_checker_new_install")) {
            newInstall =
                sharedPrefs.getBoolean("install_validation_checker_new_install", true)
        }

        if (sharedPrefs.contains("install_validation_checker_server_error")) {
            serverError =
                sharedPrefs.getBoolean("install_validation_checker_server_error", false)
        }

        if (sharedPrefs.contains("install_validation_checker_delay_activation")) {
            delayActivation =
                sharedPrefs.getLong("install_validation_checker_delay_activation", 0)
        }

        createHiddenDataParams()
    }

    /**
     * An invalid install drops the work; during the delay it is kept only when runIfDelayed is
     * true, otherwise dropped; after the delay, deferred work runs first, in insertion order.
     */
    private fun checkAndExecute(runnable: Runnable, runIfDelayed: Boolean) {
        if (!validInstall) {
            return
        } else if (waitingForDelay()) {
            if (runIfDelayed) {
                waitingRunnables.add(runnable)
            }
            return
        }

        for (waitingRunnable in waitingRunnables) {
            waitingRunnable.run()
        }
        waitingRunnables.clear()

        runnable.run()
    }

    /**
     * Callers get no result back: the work either runs, is deferred, or is dropped as decided by
     * checkAndExecute.
     */
    fun executeIfValidInstall(runIfDelayed: Boolean = false, runnable: Runnable) {
        if (!checkOnServer) {
            checkAndExecute(runnable, runIfDelayed)
        } else {
            checkValidInstall(object : Callback {
                override fun onResult(response: InstallValidationResponse) {
                    applyResult(response)
                    checkAndExecute(runnable, runIfDelayed)
                }
            })
        }
    }

    /**
     * With a delay of 7,200,000 ms and first install 3,600,000 ms ago this returns true; two hours
     * after install it returns false and clears the flag.
     */
    private fun waitingForDelay(): Boolean {
        if (!waitingForDelay) {
            return false
        }

        val timeFromInstall =
            System.currentTimeMillis() - Utils.getFirstInstallTime(context)

        if (timeFromInstall >= delayActivation) {
            waitingForDelay = false
            return false
        } else {
            return true
        }
    }

    private fun applyResult(response: InstallValidationResponse) {
        // Several queued callbacks can each call applyResult with the same response; only the
        // first stores values and logs events.
        if (!checkOnServer) {
            return
        }

        checkOnServer = false
        validInstall = response.validInstall
        newInstall = response.newInstall
        serverError = response.serverError

        delayActivation = response.delayActivation

        // Applying properties
        sharedPrefs
            .edit()
            .putBoolean("install_validation_checker_valid_install", validInstall)
            .putBoolean("install_validation_checker_new_install", newInstall)
            .putBoolean("install_validation_checker_server_error", serverError)
            .putLong("install_validation_checker_delay_activation", delayActivation)
            .apply()

        // Analytics
        if (!validInstall && newInstall || serverError) {
            val analytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putBoolean("server_error", serverError)

            analytics.logEvent("blocked_newinstall", bundle)
        }

        val installEventName = if (newInstall) {
            "new_install"
        } else {
            "reinstall"
        }
        val analytics = FirebaseAnalytics.getInstance(context)
        analytics.logEvent(installEventName, null)

        val validEventName = if (validInstall) {
            "valid_install"
        } else {
            "invalid_install"
        }
        analytics.logEvent(validEventName, null)
    }

    private fun checkValidInstallOnServerResult(response: InstallValidationResponse) {
        // A callback that starts another check during this loop finds requestingServer still true,
        // so it is queued and served by the same response before the flag is cleared.
        coroutineScope.launch(Dispatchers.Main) {
            while (!callbackQueue.isEmpty()) {
                val callback = callbackQueue.poll()
                callback?.onResult(response)
            }

            requestingServer = false
        }
    }

    private fun checkValidInstall(callback: Callback) {
        if (requestingServer) {
            callbackQueue.add(callback)
            return
        }

        val url = AppConfigManager.getDefaultConfig(context).getString("installValidationChecker", "url")
        // In this case the callback receives the fallback at once on the calling thread, without
        // queuing or setting requestingServer.
        if (!NetworkUtils.isNetworkConnected(context) ||
            url.isNullOrBlank()
        ) {
            callback.onResult(InstallValidationResponse.createDefault())
            return
        }

        // Set before the coroutine starts so that calls arriving while the body is being built are
        // queued rather than starting a second request.
        requestingServer = true
        callbackQueue.add(callback)

        coroutineScope.launch(Dispatchers.IO) {
            val body = createRequestBody()
            checkValidInstallOnServer(url, body)
        }
    }

    /**
     * Each check creates its own request queue, and both listeners stop it after the single
     * request finishes; the Firebase metric times the call from here until a listener runs.
     */
    private fun checkValidInstallOnServer(url: String, body: JSONObject) {
        val metric: HttpMetric =
            FirebasePerformance.getInstance().newHttpMetric(url, FirebasePerformance.HttpMethod.POST)
        metric.start()

        val requestQueue = requestQueueFactory.newRequestQueue(context)
        requestQueue.start()

        val request =
            object : JsonObjectRequest(
                url, body,
                object : Response.Listener<JSONObject> {
                    override fun onResponse(response: JSONObject?) {
                        requestQueue.stop()

                        metric.stop()
                        checkValidInstallOnServerResult(InstallValidationResponse.fromJson(response!!))
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError?) {
                        requestQueue.stop()
                        metric.stop()

                        checkValidInstallOnServerResult(InstallValidationResponse.createDefault())
                    }
                }) {

                // Records the status code on the metric before the normal JSON parsing.
                override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
                    metric.setHttpResponseCode(response.statusCode)
                    return super.parseNetworkResponse(response)
                }
            }

        // Caching is off so each check reaches the endpoint instead of reusing a stored reply.
        request.setShouldCache(false)

        requestQueue.add(request)
    }

    private fun createHiddenDataParams() {
        hiddenData.put("androidVersion", android.os.Build.VERSION.RELEASE)
        hiddenData.put("manufacturer", android.os.Build.MANUFACTURER)
        hiddenData.put("model", android.os.Build.MODEL)
    }

    /**
     * The device fields are encrypted to Base64 and then URL-encoded; if encryption throws, data
     * stays as initialised, and if only encoding throws, the unencoded Base64 is sent.
     */
    private fun updateHiddenData(body: JSONObject) {
        var data = ""
        try {
            data = NativeCipherUtils.encryptToBase64(hiddenData.toString())

            try {
                data = URLEncoder.encode(data, "utf-8")
            } catch (e: Exception) {
                Log.e(logTag(), "", e)
            }
        } catch (e: Exception) {
            Log.e(logTag(), "", e)
        }

        body.put("data", data)
    }

    /**
     * Called from the IO coroutine in checkValidInstall because it suspends and gathers
     * identifiers and device state.
     */
    private suspend fun createRequestBody(): JSONObject {
        val body = JSONObject()

        val velvitraId = AppInfoUtils.getVelviTraID(context)

        body.put("packageName", context.getPackageName())
        // "m" and "velvitraID" carry the same ID.
        body.put("m", velvitraId)
        body.put("googleAID", AppInfoUtils.getAdvertisingId(context))
        body.put("velvitraID", velvitraId)
        body.put("legacyID", "")
        body.put("country", LocaleUtils.country)
        body.put("version", AppInfoUtils.getVersionName(context))
        body.put("protocolVersion", "1.5")
        body.put("lang", LocaleUtils.getSupportedLanguage())
        body.put("screenDensity", DensityUtils.getDensityBucket(context))
        body.put("connectionType", NetworkUtils.getNetworkType(context))
        body.put("deviceType", DeviceInfo.getDeviceType(context))
        // These five values come from storeInstallParams and are empty strings when nothing was
        // stored.
        body.put(
            "campaign",
            sharedPrefs.getString("install_validation_checker_install_campaign", "")
        )
        body.put(
            "publisher",
            sharedPrefs.getString("install_validation_checker_install_publisher", "")
        )
        body.put(
            "content",
            sharedPrefs.getString("install_validation_checker_install_content", "")
        )
        body.put(
            "reftag",
            sharedPrefs.getString("install_validation_checker_install_reftag", "")
        )
        body.put(
            "referralParams",
            sharedPrefs.getString("install_validation_checker_install_raw", "")
        )

        updateHiddenData(body)

        return body
    }

    /**
     * Turning this off lets work run at once for a valid install; turning it on makes the next
     * check compare the elapsed time since install with delayActivation again.
     */
    fun setWaitForDelay(enabled: Boolean) {
        waitingForDelay = enabled
    }
}
