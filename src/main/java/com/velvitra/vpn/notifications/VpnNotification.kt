/*
 * Sets up the notification channels, and the enums that name notification triggers and types.
 * createChannels builds a high-importance default channel visible on the lock screen and a
 * low-importance silent pinned channel, then registers both in one call. init registers
 * NotificationFactoryImpl with NotificationFactory under the package string. The TRIGGER and TYPE
 * enums expose lowercase names, so VPN_CONNECTED gives "vpn_connected".
 */
package com.velvitra.vpn.notifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.velvitra.notificationfactory.NotificationFactory
import com.velvitra.vpn.R
import unnamed.notificationManager
import java.util.ArrayList

object VpnNotification {

    @JvmStatic
    fun createChannels(context: Context) {
        // NotificationChannel needs API 26, so older devices skip channel setup entirely, and the
        // @TargetApi helpers below are reached only past this check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val notificationManager = context.notificationManager()
        val channels = ArrayList<NotificationChannel>()
        channels.add(createDefaultChannel(context))
        channels.add(createPinnedChannel(context))
        notificationManager.createNotificationChannels(channels)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createDefaultChannel(context: Context): NotificationChannel {
        return NotificationChannel(
            Channel.DEFAULT,
            context.getString(R.string.notification_channel_default),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = ""
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createPinnedChannel(context: Context): NotificationChannel {
        return NotificationChannel(
            Channel.STICKY,
            context.getString(R.string.notification_channel_pinned),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = ""
            // Removing the sound keeps the pinned channel silent on top of its low importance.
            setSound(null, null)
        }
    }

    @JvmStatic
    fun init() {
        NotificationFactory.init(NotificationFactoryImpl::class.java, "com.velvitra.vpn")
    }

    object Channel {
        /**
         * These IDs identify the channels to Android, so changing one creates a new channel rather
         * than renaming the existing one.
         */
        const val DEFAULT = "com.velvitra.vpn.NOTIFICATION_DEFAULT_CHANNEL"
        const val STICKY = "com.velvitra.vpn.NOTIFICATION_PINNED_CHANNEL"
    }

    enum class TRIGGER {
        USED_SENSITIVE_APP, USER_PRESENT, VPN_CONNECTED, VPN_DISCONNECTED;

        fun getName(): String = name.lowercase()
    }

    enum class TYPE {
        NORMAL, CUSTOM, CUSTOM_WITHOUT_BUTTON;

        fun getName(): String = name.lowercase()
    }
}
