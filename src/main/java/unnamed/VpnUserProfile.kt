/*
 * Builds a key-value user profile for a VPN app from device, install and billing data. The
 * suspending refresh does the work on the Default dispatcher. It first fills three JSON objects
 * with device, install and extra attributes. It then stores each profile entry through setValue,
 * writing the three JSON objects as strings last. ProfileEntry maps each entry to its string key,
 * and the two companion sets split those keys into the header and body lists returned by
 * getProfileHeaderKeys and getProfileBodyKeys.
 */
package unnamed

import android.content.Context
import android.os.StrictMode
import com.velvitra.utils.AppInfoUtils
import com.velvitra.vpn.common.SharedPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class VpnUserProfile(context: Context) : UserProfile(context) {

    /**
     * These objects live as long as the profile; put replaces existing keys, so each refresh
     * overwrites the previous values instead of adding to them.
     */
    private val installInfo = JSONObject()
    private val deviceInfo  = JSONObject()
    private val extraInfo   = JSONObject()

    private fun refreshInstallInfo() {
        val inst = getFormattedInstallTime()
        installInfo.put("install", inst)
        val pub = getInstallPublisher()
        installInfo.put("publisher", pub)
        val camp = getInstallCampaign()
        installInfo.put("campaign", camp)
    }

    /**
     * Yields an empty string when packageInfo has no first-install time; otherwise its time value
     * is formatted as a UTC date by BiUtils.
     */
    private fun getFormattedInstallTime(): String {
        val installTime = packageInfo.firstInstallTime
        val formattedInstallTime = if (installTime != null) BiUtils.formatDateUtc(installTime.time) else ""
        return formattedInstallTime
    }

    /**
     * Same empty-string fallback as the install time, applied to the last-update time.
     */
    private fun getFormattedLastUpdate(): String {
        val lastUpdate = packageInfo.lastUpdate
        val formattedLastUpdate = if (lastUpdate != null) BiUtils.formatDateUtc(lastUpdate.time) else ""
        return formattedLastUpdate
    }

    private fun getInstallCampaign(): String {
        val campaign = SharedPref.getInstallCampaign(context)
        return campaign
    }

    private fun getInstallPublisher(): String {
        val publisher = SharedPref.getInstallPublisher(context)
        return publisher
    }

    private fun getInstallSubPublisher(): String {
        val publisher = SharedPref.getInstallSubPublisher(context)
        return publisher
    }

    /**
     * The type value and the RAM, storage and free-space figures are converted with toString
     * before storing, while the other fields are put as packageInfo returns them.
     */
    private fun refreshDeviceInfo() {
        deviceInfo.put("type",  packageInfo.deviceType.value.toString())
        deviceInfo.put("manuf", packageInfo.deviceManufacturer)
        deviceInfo.put("model", packageInfo.deviceModel)
        deviceInfo.put("screen", packageInfo.screenSize)
        deviceInfo.put("ram", packageInfo.ramSize.toString())
        deviceInfo.put("storage", packageInfo.storageSize.toString())
        deviceInfo.put("free", packageInfo.storageFree.toString())
    }

    /**
     * Premium is stored as the number 1 or 0, read from the BillingManager singleton's purchase
     * flag at refresh time.
     */
    private fun refreshExtraInfo() {
        val manager = BillingManager.getInstance()
        extraInfo.put("premium", if (manager.isVpnPurchased) 1 else 0)
    }

    /**
     * Each constant carries the string key its value is stored under; getKeyName exposes it to
     * setValue and to the key-list methods.
     */
    enum class ProfileEntry(private val key: String) {
        OS_VERSION("os"),
        CONNECTION_TYPE("connection_type"),
        LANGUAGE("language"),
        COUNTRY("country"),
        PUSH_REQ_ID("push_req_id"),
        SIM_CODE("sim_code"),
        MCC("mcc"),
        MNC("mnc"),
        ACCEPTED_TERMS("accepted_terms"),
        LAST_UPDATE("last_update"),
        LAST_OPEN_ENGAGEMENT("last_open_engagement"),

        DEVICE("device"),
        INSTALL_DATA("install_data"),
        EXTRA_ATTRS("extra_attrs"),

        APP_VERSION("version"),
        IMEI("imei"),
        CID("channel"),
        GAID("gaid"),
        DEVICE_MODEL("model"),
        DEVICE_MANUFACTURER("manufacturer"),
        SCREEN_SIZE("density"),
        PUBLISHER("pub"),
        SUB_PUBLISHER("subpub"),
        CAMPAIGN("camp"),
        VELVITRA_ID("psafeid"),
        SERIAL("serial");

        fun getKeyName() : String {
            return this.key
        }
    }

    /**
     * Typed overload that forwards to the string-keyed setValue using the entry's key.
     */
    fun setValue(key: ProfileEntry, value: String) {
        setValue(key.getKeyName(), value)
    }

    /**
     * Walks entries in declaration order and keeps those not in EXCLUDED_BODY_KEYS, so 14 of the
     * 26 keys result. OS_VERSION is a header key but not excluded, so its key "os" appears in both
     * the header and body lists.
     */
    override fun getProfileBodyKeys(): List<String> {
        val keys : MutableList<String> = ArrayList()
        for (key in ProfileEntry.values()) {
            if (!EXCLUDED_BODY_KEYS.contains(key)) {
                keys.add(key.getKeyName())
            }
        }

        return keys
    }

    /**
     * Follows HEADER_KEYS insertion order, which linkedSetOf preserves, giving 13 keys from
     * VELVITRA_ID's first to SUB_PUBLISHER's last.
     */
    override fun getProfileHeaderKeys(): List<String> {
        val keys : MutableList<String> = ArrayList()
        for (key in HEADER_KEYS) {
            keys.add(key.getKeyName())
        }

        return keys
    }

    /**
     * If context.resources is null, this returns before any helper or setValue call, leaving
     * earlier values untouched.
     */
    override suspend fun refresh() = withContext(Dispatchers.Default) {
        // Only flags the call to StrictMode as slow, for custom slow-call detection; nothing is
        // blocked.
        StrictMode.noteSlowCall("refreshSync")

        if (context.resources == null) {
            return@withContext
        }

        // A JSONException stops the helpers that follow in this block and is printed. The entries
        // below are still set, with the JSON strings holding whatever was put before the failure.
        try {
            refreshDeviceInfo()
            refreshInstallInfo()
            refreshExtraInfo()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //Device and user information
        setValue(ProfileEntry.VELVITRA_ID,
                AppInfoUtils.getVelviTraID(context))
        // IMEI, SERIAL and SIM_CODE are stored as empty strings, so their keys are present with no
        // value.
        setValue(ProfileEntry.IMEI, "")
        setValue(ProfileEntry.SERIAL, "")
        setValue(ProfileEntry.GAID, AppInfoUtils.getAdvertisingId(context))
        setValue(ProfileEntry.DEVICE_MANUFACTURER, packageInfo.deviceManufacturer)
        setValue(ProfileEntry.DEVICE_MODEL, packageInfo.deviceModel)
        setValue(ProfileEntry.SCREEN_SIZE, packageInfo.screenSize)
        setValue(ProfileEntry.OS_VERSION, packageInfo.osVersion)
        setValue(ProfileEntry.CONNECTION_TYPE, packageInfo.connectionType)
        setValue(ProfileEntry.LAST_UPDATE, getFormattedLastUpdate())

        setValue(ProfileEntry.LANGUAGE, packageInfo.language)
        setValue(ProfileEntry.APP_VERSION, AppInfoUtils.getVersionName(context))
        setValue(ProfileEntry.COUNTRY, packageInfo.country)
        setValue(ProfileEntry.SIM_CODE, "")
        setValue(ProfileEntry.MCC, packageInfo.mcc)
        setValue(ProfileEntry.MNC, packageInfo.mnc)
        setValue(ProfileEntry.CID, com.velvitra.vpn.common.ChannelHelper.getChannelId(context).toString())
        val engagement = SharedPref.getLastTimeAppOpened(context)
        // The last-open time is passed straight to the formatter, without the empty-string
        // fallback used for the install and update times.
        val formatedEngagement = BiUtils.formatDateUtc(engagement)
        setValue(ProfileEntry.LAST_OPEN_ENGAGEMENT, formatedEngagement)
        setValue(ProfileEntry.ACCEPTED_TERMS,
                if (SharedPref.hasAcceptedTerms(context)) "1" else "0" )

        // Publisher and campaign appear both as top-level entries and inside the install JSON; the
        // sub-publisher appears only here.
        setValue(ProfileEntry.PUBLISHER, getInstallPublisher())
        setValue(ProfileEntry.CAMPAIGN, getInstallCampaign())
        setValue(ProfileEntry.SUB_PUBLISHER, getInstallSubPublisher())

        // Serialized after the three helpers ran, so each string reflects this refresh's put
        // calls.
        setValue(ProfileEntry.DEVICE, deviceInfo.toString())
        setValue(ProfileEntry.INSTALL_DATA, installInfo.toString())
        setValue(ProfileEntry.EXTRA_ATTRS, extraInfo.toString())
    }

    companion object {
        /**
         * Entries sent as header keys, in this order.
         */
        private val HEADER_KEYS : MutableSet<ProfileEntry> = linkedSetOf(
                ProfileEntry.VELVITRA_ID,
                ProfileEntry.IMEI,
                ProfileEntry.SERIAL,
                ProfileEntry.APP_VERSION,
                ProfileEntry.CID,
                ProfileEntry.GAID,
                ProfileEntry.DEVICE_MODEL,
                ProfileEntry.DEVICE_MANUFACTURER,
                ProfileEntry.SCREEN_SIZE,
                ProfileEntry.OS_VERSION,
                ProfileEntry.PUBLISHER,
                ProfileEntry.CAMPAIGN,
                ProfileEntry.SUB_PUBLISHER
        )

        /**
         * Entries left out of the body list; this matches HEADER_KEYS except for OS_VERSION.
         */
        private val EXCLUDED_BODY_KEYS : MutableSet<ProfileEntry> = linkedSetOf(
            ProfileEntry.VELVITRA_ID,
            ProfileEntry.IMEI,
            ProfileEntry.SERIAL,
            ProfileEntry.APP_VERSION,
            ProfileEntry.CID,
            ProfileEntry.GAID,
            ProfileEntry.DEVICE_MODEL,
            ProfileEntry.DEVICE_MANUFACTURER,
            ProfileEntry.SCREEN_SIZE,
            ProfileEntry.PUBLISHER,
            ProfileEntry.CAMPAIGN,
            ProfileEntry.SUB_PUBLISHER
        )
    }
}
