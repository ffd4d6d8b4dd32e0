package unnamed;

import android.content.Context;
import android.os.Build;

import com.velvitra.utils.AppInfoUtils;
import com.velvitra.utils.DeviceInfo;
import com.velvitra.utils.LocaleUtils;
import com.velvitra.utils.MemoryUtils;
import com.velvitra.utils.NetworkUtils;
import com.velvitra.utils.StorageUtils;

import java.util.Date;

import kotlin.coroutines.Continuation;

/**
 * A container class that provides all device information required for device profile.
 */
public final class DeviceProfileInfo {

    /**
     * Kind of device, each with its numeric value.
     */
    public enum DeviceType {
        /**
         * These numbers are what getValue reports, so changing them changes what callers receive.
         */
        PHONE(1), TABLET(2);

        private final int value;

        DeviceType(final int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    private final Context context;

    public DeviceProfileInfo(final Context context) {
        // Held for the object's lifetime; nothing is cached, so every getter reads fresh values
        // through it.
        this.context = context;
    }

    /**
     * Connection type like WiFi, 3G, etc.
     */
    public final String getConnectionType() {
        return NetworkUtils.Companion.getNetworkType(context);
    }

    /**
     * Country where is the device (PT, US, BR, etc.)
     */
    public final String getCountry() {
        return LocaleUtils.Companion.getCountry();
    }

    /**
     * Phone type like Samsung, Motorola, Custom etc.
     */
    public final String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Phone model like SM-N9005, sch-I545, etc.
     */
    public final String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Is it a phone or a tablet
     */
    public final DeviceType getDeviceType() {
        // Anything not reported as a phone is classed as TABLET; there is no third kind.
        return DeviceInfo.companion.isPhone(context) ? DeviceType.PHONE : DeviceType.TABLET;
    }

    /**
     * Date when the user installed the application.
     */
    public final Date getFirstInstallTime() {
        return AppInfoUtils.Companion.getFirstInstallDate(context);
    }

    /**
     * Language is based on locale (en, pt_BR, etc.)
     */
    public final String getLanguage() {
        return LocaleUtils.Companion.getLanguage();
    }

    /**
     * Date when the application was updated.
     */
    public final Date getLastUpdate() {
        return AppInfoUtils.Companion.getLastUpdate(context);
    }


    /**
     * 3 digits MCC code on cellular phones
     */
    public final String getMcc() {
        // String.valueOf turns a numeric code into text, so leading zeros are lost.
        return String.valueOf(DeviceInfo.companion.getMcc(context));
    }

    /**
     * 2/3 digits MNC code on cellular phones
     */
    public final String getMnc() {
        // String.valueOf turns a numeric code into text, so leading zeros are lost, e.g. an MNC of
        // 05 becomes "5".
        return String.valueOf(DeviceInfo.companion.getMnc(context));
    }

    /**
     * Android release version (4.4.2, 5.0, 7.1 etc.)
     */
    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Get RAM size given by device's spec.
     */
    public final long getRamSize() {
        return MemoryUtils.Companion.getAvailableMemoryMb(context);
    }

    /**
     * Get screen density
     */
    public final String getScreenSize() {
        return DeviceInfo.companion.getDensityName(context);
    }

    /**
     * Get the size storage (including both external and internal storage total in bytes)
     */
    public final long getStorageSize() {
        // Adds the two totals, so the result covers both areas in bytes.
        return StorageUtils.getDataTotalBytes() + StorageUtils.getExternalStorageTotalBytes();
    }

    /**
     * Get the free storage (including both external and internal storage available in bytes)
     */
    public final long getStorageFree() {
        return StorageUtils.getDataAvailableBytes() + StorageUtils.getExternalStorageAvailableBytes();
    }

    /**
     * Advertising ID of the device, delivered through the coroutine continuation.
     */
    public final Object getAdvertisingId(final Continuation<? super String> continuation) {
        // Kotlin suspend convention: returns either the ID or the coroutine-suspended marker, and
        // the continuation is passed on unchanged so the result resumes the caller.
        return AppInfoUtils.Companion.getAdvertisingId(context, continuation);
    }

    /**
     * VelviTra ID of the device, delivered through the coroutine continuation.
     */
    public final Object getVelvitraId(final Continuation<? super String> continuation) {
        // Same suspend convention as getAdvertisingId: the caller must check for the suspended
        // marker rather than casting straight to String.
        return AppInfoUtils.Companion.getVelviTraID(context, continuation);
    }

    /**
     * Android ID of the device.
     */
    public final String getAndroidId() {
        return AppInfoUtils.Companion.getAndroidId(context);
    }
}
