/*
 * Reads package metadata and device identifiers through static companion functions. Package
 * lookups go through PackageManager, log a not-found error and fall back to null, 0 or "Unknown".
 * The suspend functions move their identifier lookups onto the IO dispatcher, so callers need a
 * coroutine but not their own background thread.
 */
package com.velvitra.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Date
import unnamed.VelviTraIdDataSource

class AppInfoUtils {
    companion object {
        private const val TAG = "AppInfoUtils"
        /**
         * Takes any package name, so it can report on other installed apps as well as this one; an
         * unknown name yields null.
         */
        fun getFirstInstallDate(context: Context, app: String): Date? {
            try {
                val pi = context.applicationContext.packageManager.getPackageInfo(app, 0)
                return Date(pi.firstInstallTime)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG, "", e)
            }
            return null
        }

        fun getLastUpdateDate(context: Context, app: String): Date? {
            try {
                val pi = context.applicationContext.packageManager.getPackageInfo(app, 0)
                return Date(pi.lastUpdateTime)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG, "", e)
            }
            return null
        }

        @Suppress("DEPRECATION")
        fun getVersionCode(context: Context): Long {
            try {
                val pi =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                // API 28 and later expose the version code as a Long, while older releases only
                // have the deprecated Int field, which is widened so both paths return the same
                // type.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pi.longVersionCode
                } else {
                    pi.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG, "", e)
            }
            // Zero stands for a failed lookup of the app's own package.
            return 0
        }

        fun getVersionName(context: Context): String {
            try {
                val pi = context.packageManager.getPackageInfo(context.packageName, 0)
                // versionName may be null in the package info, so "Unknown" covers both a missing
                // name and a failed lookup.
                return pi.versionName ?: "Unknown"
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG, "", e)
            }
            return "Unknown"
        }

        /**
         * Overloads for the calling app's own package, delegating to the name-based versions.
         */
        fun getFirstInstallDate(context: Context): Date? {
            return getFirstInstallDate(context, context.packageName)
        }

        fun getLastUpdate(context: Context): Date? {
            return getLastUpdateDate(context, context.packageName)
        }

        suspend fun getAdvertisingId(context: Context): String {
            return withContext(Dispatchers.IO) {
                // First attempt plus retries, waiting 2 s before each retry
                val maxRetry = 9
                // The range is inclusive, so this makes up to ten attempts with nine 2-second
                // waits, roughly 18 s before giving up.
                for (c in 0..maxRetry) {
                    try {
                        if (c > 0) {
                            Log.w(TAG, "Unable to retrieve advertising id, retrying in 2s...")
                            delay(2000)
                        }
                        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        // Returning from withContext ends the loop on the first success; a null id
                        // comes back as an empty string, the same value as exhausted retries.
                        return@withContext adInfo.id ?: ""
                    } catch (e: Exception) {
                        Log.e(TAG, "", e)
                    }
                }
                Log.e(TAG, "Unable to retrieve advertising id. ***RETURNING EMPTY VALUE***.")
                return@withContext ""
            }
        }

        fun getAndroidId(context: Context): String? {
            // May be null, as the nullable return type allows.
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        suspend fun getVelviTraID(context: Context): String {
            // Builds a new data source on every call and runs its lookup on the IO dispatcher.
            return withContext(Dispatchers.IO) {
                VelviTraIdDataSource(context).getVelviTraId()
            }
        }
    }
}
