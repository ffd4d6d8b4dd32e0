/*
 * Forwards app events to NotificationFactoryImpl.trigger. Each static entry point passes the
 * Context and one VpnNotification.TRIGGER value. Only the sensitive-app event also builds a Bundle
 * carrying the package name, passing null as the third argument and the Bundle as the fourth.
 */
package com.velvitra.vpn.notifications

import android.content.Context
import android.os.Bundle

class NotificationTrigger {

    companion object {

        /**
         * Key under which the app's package name is stored in the params Bundle.
         */
        private const val PACKAGE_NAME = "package_name"

        @JvmStatic
        fun onUsedSensitiveApp(context: Context, pkgName: String) {
            val params = Bundle().apply {
                putString(PACKAGE_NAME, pkgName)
            }
            NotificationFactoryImpl.trigger(context, VpnNotification.TRIGGER.USED_SENSITIVE_APP, null, params)
        }

        @JvmStatic
        fun onVpnConnected(context: Context) {
            NotificationFactoryImpl.trigger(context, VpnNotification.TRIGGER.VPN_CONNECTED)
        }

        @JvmStatic
        fun onVpnDisconnected(context: Context) {
            NotificationFactoryImpl.trigger(context, VpnNotification.TRIGGER.VPN_DISCONNECTED)
        }

        @JvmStatic
        fun onUserPresent(context: Context) {
            NotificationFactoryImpl.trigger(context, VpnNotification.TRIGGER.USER_PRESENT)
        }
    }
}
