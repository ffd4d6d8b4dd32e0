/*
 * Connects the VPN app to the notification library: it decides whether notifications may be shown,
 * builds them, and handles click, dismiss and impression callbacks. buildNotification uses the
 * standard system template for the NORMAL type and the custom LocalNotificationRemoteView layouts
 * for every other type. It then applies shared sound, light, vibration and icon settings. Each
 * callback logs the slug and forwards to a single NotificationTracker, and clicks also open the
 * activity named in the metadata.
 */
package com.velvitra.vpn.notifications

import android.content.Context
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.velvitra.notificationfactory.NotificationContent
import com.velvitra.notificationfactory.NotificationFactory
import com.velvitra.notificationfactory.NotificationMetadata
import com.velvitra.utils.DrawableDecoder
import com.velvitra.utils.LogUtils
import com.velvitra.vpn.R
import com.velvitra.vpn.common.VpnHelper
import com.velvitra.vpn.common.utils.BitmapUtils
import com.velvitra.vpn.notifications.segments.SegmentHandlerImpl
import com.velvitra.vpn.notifications.tags.TagHandlerImpl
import unnamed.BillingManager
import unnamed.ResourceUtils
import unnamed.SegmentHandler
import unnamed.TagHandler
import unnamed.toStyledText

class NotificationFactoryImpl : NotificationFactory() {

    /**
     * One tracker lasts for the factory's lifetime, created with the factory itself as its
     * context.
     */
    private val tracker = NotificationTracker(this)

    override fun areNotificationsEnabled() = VpnHelper.areNotificationsEnabled(this)

    override fun buildNotification(
        metadata: NotificationMetadata,
        content: NotificationContent,
        channelId: String,
        bundle: Bundle?
    ): NotificationCompat.Builder {
        val notificationBuilder = NotificationCompat.Builder(this, channelId)

        if (metadata.type == VpnNotification.TYPE.NORMAL.getName()) {
            val icon = DrawableDecoder.decodeXmlDrawable(resources, content.icon)
            notificationBuilder.setContentTitle(content.title.toStyledText())
            notificationBuilder.setContentText(content.description.toStyledText())
            if (icon != null) notificationBuilder.setLargeIcon(BitmapUtils.toBitmap(icon))
            notificationBuilder.setColor(ResourceUtils.getColor(this, R.color.md_blue_800))
            // An action button is added only when buttonText is non-blank. Its pending intent
            // carries DEFAULT_CTA_ACTION as the action name.
            if (!content.buttonText.isNullOrBlank()) {
                notificationBuilder.addAction(0, content.buttonText, getPendingIntent(metadata, content, DEFAULT_CTA_ACTION, channelId))
            }
        } else {
            val view = LocalNotificationRemoteView(this, metadata, content)
            // Two separate RemoteViews come from the same helper: the small one keeps the
            // collapsed description and the big one shows the expanded description.
            notificationBuilder.setCustomContentView(view.getRemoteView(false))
            notificationBuilder.setCustomBigContentView(view.getRemoteView(true))
        }

        return notificationBuilder.apply {
            // NORMAL keeps its blue accent.
            if (metadata.type != VpnNotification.TYPE.NORMAL.getName()) setColor(Color.parseColor("#424242"))
            setAutoCancel(true)
            // The light blinks 200 ms on and 3000 ms off. The vibration pattern waits 100 ms, then
            // vibrates for 200 ms.
            setLights(Color.BLUE, 200, 3000)
            setSmallIcon(R.drawable.ic_vpn_notification_icon)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setTicker(content.title.toStyledText())
            setVibrate(longArrayOf(100, 200))
        }
    }

    /**
     * Each access creates a new handler instead of reusing one; the same applies to tagHandler.
     */
    override val segmentHandler: SegmentHandler
        get() = SegmentHandlerImpl(this)

    override val tagHandler: TagHandler
        get() = TagHandlerImpl(this)

    /**
     * The metadata is ignored, so the decision rests only on the app-wide notification setting.
     */
    override fun isNotificationAllowed(metadata: NotificationMetadata) = areNotificationsEnabled()

    override val isPremiumClient: Boolean
        get() = BillingManager.getInstance().isVpnPurchased

    override fun onNotificationClick(
        metadata: NotificationMetadata,
        content: NotificationContent,
        bundle: Bundle?
    ) {
        LogUtils.log(TAG, "Notification click with slug ${metadata.slug}")
        tracker.trackClick(metadata, content)
        // The click is tracked before the activity named by metadata.action is started, and
        // metadata.extras is passed to that launch.
        LaunchUtils.launchActivity(this, metadata.action, metadata.extras)
    }

    override fun onNotificationDismiss(
        metadata: NotificationMetadata,
        content: NotificationContent,
        bundle: Bundle?
    ) {
        LogUtils.log(TAG, "Notification dismiss with slug ${metadata.slug}")
        tracker.trackDismiss(metadata, content)
    }

    override fun onNotificationImpression(
        metadata: NotificationMetadata,
        content: NotificationContent,
        bundle: Bundle?
    ) {
        LogUtils.log(TAG, "Notification impression with slug ${metadata.slug}")
        tracker.trackImpression(metadata, content)
    }

    override fun onNotificationCustomAction(
        action: String,
        metadata: NotificationMetadata,
        content: NotificationContent,
        bundle: Bundle?
    ) {
        // do nothing
    }

    companion object {

        private const val DEFAULT_CTA_ACTION = "click"

        private const val TAG = "NotificationFactoryImpl"

        @JvmStatic
        fun trigger(context: Context, trigger: VpnNotification.TRIGGER, content: String? = null, extras: Bundle? = null, id: Int = -1) {
            NotificationFactory.trigger(context, trigger.getName(), content, extras, id)
        }
    }
}
