/*
 * Builds the custom RemoteViews for non-standard notifications. The layout is fixed once from the
 * metadata type. Each getRemoteView call creates a new RemoteViews on that layout, applies the
 * icon, button, title and colours, and then the description. The collapsed and expanded views
 * differ only in which description view is visible.
 */
package com.velvitra.vpn.notifications

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.velvitra.notificationfactory.NotificationContent
import com.velvitra.notificationfactory.NotificationMetadata
import com.velvitra.utils.DrawableDecoder
import com.velvitra.vpn.R
import com.velvitra.vpn.common.utils.BitmapUtils
import unnamed.toStyledText
import java.util.Locale

class LocalNotificationRemoteView(
    private val context: Context,
    private val metadata: NotificationMetadata,
    private val content: NotificationContent
) {

    /**
     * Set in init and never changed afterwards, so the collapsed and expanded views share one
     * layout.
     */
    private var remoteViewLayoutID = 0

    init {
        setRemoteViewLayoutID()
    }

    private fun applyCommonCustomization(views: RemoteViews) {
        val icon = DrawableDecoder.decodeXmlDrawable(context.resources, content.icon)

        // If the icon cannot be decoded (a null result), the bundled notification_icon is shown
        // instead.
        if (icon != null) views.setImageViewBitmap(R.id.custom_icon, BitmapUtils.toBitmap(icon))
        else views.setImageViewResource(R.id.custom_icon, R.drawable.notification_icon)

        // setInt names a view method that RemoteViews calls reflectively when applied; here it
        // tints the button image with the content's colour.
        views.setInt(R.id.notification_button, "setColorFilter", content.buttonColor)
        views.setTextViewText(R.id.notification_button_text, content.buttonText.uppercase(Locale.getDefault()))
        views.setInt(R.id.notification_button_text, "setTextColor", content.buttonTextColor)
        views.setTextViewText(R.id.custom_title, content.title.toStyledText())
        views.setInt(R.id.custom_title, "setTextColor", content.titleColor)
        views.setInt(R.id.notification_wrapper, "setBackgroundColor", content.backgroundColor)
    }

    private fun applyDescriptionCustomization(views: RemoteViews, expanded: Boolean) {
        views.setTextViewText(R.id.custom_description, content.description.toStyledText())
        views.setTextViewText(R.id.custom_description_expanded, content.description.toStyledText())
        views.setInt(R.id.custom_description, "setTextColor", content.descriptionColor)
        views.setInt(R.id.custom_description_expanded, "setTextColor", content.descriptionColor)
        // Only the expanded view changes visibility. The collapsed view keeps whatever the layout
        // declares for both description views.
        if (expanded) {
            views.setViewVisibility(R.id.custom_description, View.INVISIBLE)
            views.setViewVisibility(R.id.custom_description_expanded, View.VISIBLE)
        }
    }

    private fun setRemoteViewLayoutID() {
        // Only CUSTOM_WITHOUT_BUTTON selects the button-less layout; every other type, including
        // unrecognised ones, gets notification_button.
        remoteViewLayoutID =
            if (metadata.type == VpnNotification.TYPE.CUSTOM_WITHOUT_BUTTON.getName()) R.layout.notification_no_button
            else R.layout.notification_button
    }

    fun getRemoteView(expanded: Boolean) = RemoteViews(context.packageName, remoteViewLayoutID).apply {
        applyCommonCustomization(this)
        applyDescriptionCustomization(this, expanded)
    }
}
