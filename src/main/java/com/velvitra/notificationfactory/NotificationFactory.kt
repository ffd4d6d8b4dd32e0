package com.velvitra.notificationfactory

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.SafeJobIntentService
import unnamed.AppConfigManager
import unnamed.SegmentHandler
import unnamed.TagHandler
import org.json.JSONException

/**
 * Service that handles receiving trigger requests and validating such requests. It also provides
 * helper functions that build, dismiss and handle clicks from the notification.
 */
@Suppress("unused")
abstract class NotificationFactory(name: String = DEFAULT_SERVICE_NAME) :
    SafeJobIntentService() {

    companion object {
        private var sClass: Class<out NotificationFactory>? = null
        private var sPackageName = ""
        const val DEFAULT_SERVICE_NAME = "NotificationFactory"
        /**
         * The same job id is used here and for the click and dismiss intents built in
         * getPendingIntent, so all work for this service shares one job.
         */
        const val JOB_ID = 1023

        const val KEY_ACTION_TRIGGER = "trigger"
        const val KEY_ACTION_CLICK = "click"
        const val KEY_ACTION_DISMISS = "dismiss"

        const val KEY_TRIGGER = ".trigger"
        const val KEY_CONTENT = ".content"
        const val KEY_EXTRAS = ".extras"
        const val KEY_ID = ".id"

        const val KEY_METADATA = ".metadata"

        /**
         * Helper method for initializing the NotificationFactory.
         * @param clazz the NotificationFactory concrete service implementation to be used by the factory.
         * @param pkgName the application package name.
         */
        @JvmStatic
        fun init(
            clazz: Class<out NotificationFactory>,
            pkgName: String
        ) {
            sClass = clazz
            sPackageName = pkgName
        }

        /**
         * Helper method that enqueues work for this service, using the trigger and, optionally,
         * the content, extras and id.
         * @param context the application context.
         * @param trigger the trigger string.
         * @param content the content to be used when building the notification content.
         * @param extras a Bundle with additional information about this trigger.
         * @param id the id of the notification, or -1 to derive it from the notification slug.
         */
        @JvmStatic
        @JvmOverloads
        fun trigger(
            context: Context,
            trigger: String,
            content: String? = null,
            extras: Bundle? = null,
            id: Int = -1
        ) {
            val intent = Intent(context, sClass).apply {
                action = KEY_ACTION_TRIGGER
                // Extras are keyed by the package name given to init, but onHandleWork reads them
                // back with the service's own packageName. The two must be equal or every trigger
                // extra reads as missing.
                putExtra("$sPackageName$KEY_TRIGGER", trigger)
                putExtra("$sPackageName$KEY_CONTENT", content)
                putExtra("$sPackageName$KEY_EXTRAS", extras)
                putExtra("$sPackageName$KEY_ID", id)
            }
            // Nothing is enqueued until init has set sClass; a trigger before init is dropped
            // silently.
            sClass?.let {
                enqueueWork(context, it, JOB_ID, intent)
            }
        }
    }

    /**
     * This per-trigger state is overwritten on every trigger action and left untouched by click,
     * dismiss and custom actions. Pending intents built later attach whatever bundle the last
     * trigger stored.
     */
    private var content: String? = null
    private var bundle: Bundle? = null
    private var id: Int = 0

    /**
     * Implementation of the TagHandler to be used by the NotificationFactory.
     */
    protected abstract val tagHandler: TagHandler

    /**
     * Implementation of the SegmentHandler to be used by the NotificationFactory.
     */
    protected abstract val segmentHandler: SegmentHandler

    /**
     * Whether notifications can be sent or not for this client. This can be used to disable any
     * notifications from triggering.
     * @return true if notifications are allowed, false otherwise.
     */
    protected abstract fun areNotificationsEnabled(): Boolean

    /**
     * If this is a premium client. This may change some logic inside the NotificationFactory.
     */
    protected abstract val isPremiumClient: Boolean

    /**
     * Asks the underlying client implementation if this is a valid notification or not. This is checked
     * before all other factory requirements. This can be used to check, for instance,
     * if the user has a daily quantity limit.
     * @param metadata the NotificationMetadata for the notification that is about to be shown, may
     * contain any important information about it.
     * @return true if this notification is allowed to be shown, false otherwise.
     */
    protected abstract fun isNotificationAllowed(metadata: NotificationMetadata): Boolean

    /**
     * Builds a NotificationCompat.Builder object for this client.
     * @param metadata the NotificationMetadata for the notification that is about to be shown, may
     * contain any important information about it.
     * @param content the NotificationContent for the notification to be shown, contains the final
     * string that replaced any tags during notification processing.
     * @param channelId the ChannelId that all notifications should be shown under.
     * @param bundle a Bundle with additional information sent along the notification trigger.
     */
    protected abstract fun buildNotification(
        metadata: NotificationMetadata,
        content: NotificationContent,
        channelId: String,
        bundle: Bundle?
    ): NotificationCompat.Builder?

    /**
     * Implementation that will be called when a notification is clicked.
     * @param metadata the NotificationMetadata for the notification that was clicked, may
     * contain any important information about it.
     * @param content the NotificationContent for the notification that was clicked, contains the final
     * string that was created after tag replacement.
     * @param bundle a Bundle with additional information sent along the notification trigger.
     */
    protected abstract fun onNotificationClick(
        metadata: NotificationMetadata,
        content: NotificationContent,
        bundle: Bundle?
    )

    /**
     * Implementation that will be called when a custom action is called (to be used with custom
     * click actions, usually attached to a button).
     * @param action the custom action string.
     * @param metadata the NotificationMetadata for the notification that was clicked, may
     * contain any important information about it.
     * @param content the NotificationContent for the notification that was clicked, contains the final
     * string that was created after tag replacement.
     * @param bundle a Bundle with additional information sent along the notification trigger.
     */
    protected abstract fun onNotificationCustomAction(
        action: String,
        metadata: NotificationMetadata,
        content: NotificationContent,
        bundle: Bundle?
    )

    /**
     * Implementation that will be called when a notification is dismissed.
     * @param metadata the NotificationMetadata for the notification that was dismissed, may
     * contain any important information about it.
     * @param content the NotificationContent for the notification that was dismissed, contains the final
     * string that was created after tag replacement.
     * @param bundle a Bundle with additional information sent along the notification trigger.
     */
    protected abstract fun onNotificationDismiss(
        metadata: NotificationMetadata,
        content: NotificationContent,
        bundle: Bundle?
    )

    /**
     * Implementation that will be called when a notification was shown through the NotificationManager.
     * @param metadata the NotificationMetadata for the notification that was shown, may
     * contain any important information about it.
     * @param content the NotificationContent for the notification that was shown, contains the final
     * string that was created after tag replacement.
     * @param bundle a Bundle with additional information sent along the notification trigger.
     */
    protected abstract fun onNotificationImpression(
        metadata: NotificationMetadata,
        content: NotificationContent,
        bundle: Bundle?
    )

    private fun checkNotification(
        config: NotificationConfig,
        notificationMetadataList: List<NotificationMetadata>
    ) {
        // The abstract getter is read once, so every entry in this pass uses the same handler
        // instance.
        val segmentHandler = segmentHandler

        for (metadata in notificationMetadataList) {
            Log.d(DEFAULT_SERVICE_NAME, "************************************************************")
            Log.d(DEFAULT_SERVICE_NAME, "Validating notification with slug: ${metadata.slug}")

            // Client app may disallow notifications.
            if (!isNotificationAllowed(metadata)) {
                Log.d(DEFAULT_SERVICE_NAME, "FAILED: This notification type was disallowed by underlying client implementation.")
                continue
            }

            // Check if the specific slug is currently under a cooldown period.
            if (NotificationUtils.INSTANCE.isSlugOnCooldown(this, metadata.slug)) {
                Log.d(DEFAULT_SERVICE_NAME, "FAILED: Notification or deeplink is on cooldown.")
                continue
            }

            // Check if the deeplink for this notification metadata is under cooldown
            if (NotificationUtils.INSTANCE.isDeeplinkOnCooldown(this, metadata.deepLink)) {
                Log.d(DEFAULT_SERVICE_NAME, "FAILED: Notification or deeplink is on cooldown.")
                continue
            }

            // If this notification is affected by daily cap and daily cap reached.
            if (!metadata.isDailyCapExempt &&
                NotificationUtils.INSTANCE.isDailyCapReached(this, config)) {
                Log.d(
                    DEFAULT_SERVICE_NAME,
                    "FAILED: Notification respects daily cap and daily cap was reached."
                )
                continue
            }

            // Only JSONException is handled per entry. Any other exception, such as a null channel
            // at the !! below, escapes to onTrigger's catch and ends the whole trigger.
            try {
                // Load and validate all the segments.
                val segmentList = segmentHandler.loadSegments(metadata.segments)
                if (!segmentHandler.validateSegmentsSync(segmentList, bundle)) {
                    // The handler is told processing finished for every loaded list, with false
                    // here and true after a dispatch, before moving to the next entry.
                    segmentHandler.onSegmentProcessingFinished(segmentList, false)

                    Log.d(DEFAULT_SERVICE_NAME, "FAILED: One or more segments are invalid.")
                    continue
                }

                Log.d(DEFAULT_SERVICE_NAME, "Notification is valid. Updating tags...")

                val metadataChannel = config.getChannel(metadata.channelId)

                val notificationContent =
                    NotificationUtils.INSTANCE.pickNotification(metadata, content)

                // Replace the tags for the notification content.
                notificationContent.applyTags(tagHandler, bundle)

                Log.d(
                    DEFAULT_SERVICE_NAME, "Building and dispatching notification with " +
                        "slug ${metadata.slug} and content ${notificationContent.summary}"
                )

                // Dispatch the notification
                dispatchNotification(
                    buildNotification(
                        metadata,
                        notificationContent,
                        metadataChannel!!.id,
                        bundle
                    ),
                    metadata,
                    notificationContent,
                    metadataChannel
                )
                segmentHandler.onSegmentProcessingFinished(segmentList, true)

                // Apply any cooldowns to the notification and deeplinks for this metadata.
                NotificationUtils.INSTANCE.onNotificationSent(this, metadata, config)

                // Finished validating notification no need to continue.
                break
            } catch (e: JSONException) {
                Log.d(DEFAULT_SERVICE_NAME, "FAILED: Unable to parse notification segments JSON.")
                continue
            }
        }
    }

    private fun dispatchNotification(
        notificationBuilder: NotificationCompat.Builder?,
        metadata: NotificationMetadata,
        notificationContent: NotificationContent,
        channelMetadata: ChannelMetadata
    ) {
        if (notificationBuilder != null) {
            // Attach the dismiss and click intents and the channel to the notification.
            notificationBuilder.apply {
                setDeleteIntent(
                    getPendingIntent(
                        metadata, notificationContent, KEY_ACTION_DISMISS, channelMetadata.id
                    )
                )
                setContentIntent(
                    getPendingIntent(
                        metadata, notificationContent, KEY_ACTION_CLICK, channelMetadata.id
                    )
                )

                setChannelId(channelMetadata.id)
            }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.notify(
                if (id == -1) metadata.slug.hashCode() else id, notificationBuilder.build()
            )
            // An impression is reported only when notify was actually called.
            onNotificationImpression(metadata, notificationContent, bundle)
        } else {
            Log.d(
                DEFAULT_SERVICE_NAME, "FAILED: buildNotification returned a null notification, " +
                    "ignoring notification but still applying cooldowns."
            )
        }
    }

    private fun getIgnoreChecksNotifications(notificationList: MutableList<NotificationMetadata>?): MutableList<NotificationMetadata>? {
        if (notificationList == null)
            return null

        // The removal goes through the iterator that forEach is walking, so entries can be dropped
        // mid-loop without a ConcurrentModificationException. The caller's list is changed in
        // place and the same instance is returned.
        with(notificationList.iterator()) {
            // Remove any notifications that shouldn't ignore checks.
            forEach {
                if (!it.bypassesChecks) {
                    remove()
                }
            }
        }
        return notificationList
    }

    private fun onTrigger(trigger: String) {
        // This is checked before the config file is read, so a disabled client does no file or
        // channel work.
        if (!areNotificationsEnabled()) {
            Log.d(
                DEFAULT_SERVICE_NAME, "FAILED: Notifications are currently disabled by underlying " +
                    "client implementation."
            )
            return
        }

        try {
            Log.d(DEFAULT_SERVICE_NAME, "*** VALIDATING TRIGGER: $trigger ***")

            // Retrieve the configuration file and check its basic contents.
            val md = AppConfigManager.getConfig(this, "notification.cfg")
            val notificationFactoryJson = md.root

            // A missing JSON object becomes an exception so it is logged below as an invalid
            // config.
            notificationFactoryJson ?: throw NullPointerException()

            val notificationConfig =
                NotificationConfig.Builder(notificationFactoryJson, isPremiumClient).build()
            // A null Config ends the trigger without a log line.
            if (notificationConfig != null) {
                // Make sure all the required channels are present in this app's installation.
                createChannels(notificationConfig.channels)

                // Validate the basic struct does not have invalid settings that may cause
                // notifications on this trigger to be disallowed.
                validateNotifications(
                    notificationConfig,
                    NotificationUtils.INSTANCE.canSendNotification(this, notificationConfig, trigger),
                    NotificationUtils.INSTANCE.parseNotifications(notificationFactoryJson, trigger)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(DEFAULT_SERVICE_NAME, "FAILED: Invalid CFG file.", e)
        }
    }

    private fun validateNotifications(
        config: NotificationConfig,
        passedBasicChecks: Boolean,
        notificationMetadataList: MutableList<NotificationMetadata>?
    ) {
        var processedList = notificationMetadataList
        // Failing the basic checks does not stop the trigger. Only entries marked bypassesChecks
        // remain eligible.
        if (!passedBasicChecks) {
            // Limit notifications to ignore checks.
            processedList = getIgnoreChecksNotifications(processedList)
        }

        // If no valid notifications found, just stop.
        if (processedList == null || processedList.isEmpty()) {
            Log.d(DEFAULT_SERVICE_NAME, "FAILED: No valid notifications found.")
            return
        }
        checkNotification(config, processedList)
    }

    /**
     * Create channels based on the defined client channels. Will only create channels
     * if the device supports them.
     * @param channels the list of ChannelMetadata from the parsed JSON configuration file.
     */
    fun createChannels(channels: Collection<ChannelMetadata>) {
        if (NotificationUtils.INSTANCE.isOreoOrLater) {
            for (metadata in channels) {
                val notificationManager =
                    getSystemService(NotificationManager::class.java)!!
                Log.d(DEFAULT_SERVICE_NAME, "Check if channel (${metadata.id}) exists.")

                // Fetch the channel, if already created, exit loop iteration.
                val channel = notificationManager.getNotificationChannel(metadata.id) != null
                if (channel) continue

                val createdChannel = NotificationChannel(
                    metadata.id, metadata.name, metadata.importance
                )
                if (!TextUtils.isEmpty(metadata.description)) {
                    createdChannel.description = metadata.description
                }
                // Lights are enabled, with their color, only when lightsEnabled is true.
                if (metadata.lightsEnabled) {
                    createdChannel.enableLights(true)
                    createdChannel.lightColor = metadata.lightColor
                }
                createdChannel.enableVibration(metadata.vibrationEnabled)
                createdChannel.setShowBadge(metadata.showBadge)
                notificationManager.createNotificationChannel(createdChannel)
                Log.d(DEFAULT_SERVICE_NAME, "Channel (${metadata.id}) created.")
            }
        }
    }

    /**
     * Get the pending intent for a given action. This can be used to build the intents for notification
     * clicks.
     * @param metadata the NotificationMetadata for the notification that was clicked, may
     * contain any important information about it.
     * @param content the NotificationContent for the notification that was clicked, contains the final
     * string that was created after tag replacement.
     * @param action the action to be handled by this service.
     * @param channelId the ChannelID that all notifications should be shown under.
     * @return the PendingIntent.
     */
    protected fun getPendingIntent(
        metadata: NotificationMetadata,
        content: NotificationContent,
        action: String,
        channelId: String
    ): PendingIntent {
        // This is the Context package name, which matches the keys read in onHandleWork.
        val packageName = packageName

        val intent = Intent(this, sClass).apply {
            this.action = action

            // Metadata and content travel as Parcelable extras and are read back with
            // getParcelableExtra in onHandleWork.
            this.putExtra("$packageName$KEY_METADATA", metadata)
            this.putExtra("$packageName$KEY_CONTENT", content)

            if (NotificationUtils.INSTANCE.isOreoOrLater) {
                this.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            }

            // Extras are attached only when the current trigger carried a bundle, so click and
            // dismiss handlers may receive null.
            bundle?.let {
                this.putExtra("$packageName$KEY_EXTRAS", it)
            }
        }
        // The request code mixes action and slug, so click and dismiss intents for one
        // notification never replace each other. With FLAG_UPDATE_CURRENT, a later notification
        // with the same slug and action refreshes the extras of the earlier pending intent. For
        // example, "click" plus slug "a" always maps to the same code.
        return PendingIntent.getBroadcast(
            this,
            "$action${metadata.slug}".hashCode(),
            StartJobIntentServiceReceiver.buildIntent(applicationContext, intent, JOB_ID),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onHandleWork(intent: Intent) {
        Log.d(DEFAULT_SERVICE_NAME, "NotificationFactory waking up...")

        val action = intent.action
        // An intent without an action is ignored.
        if (action == null) {
            Log.d(DEFAULT_SERVICE_NAME, "Invalid action.")
            return
        }

        val packageName = packageName
        Log.d(DEFAULT_SERVICE_NAME, "Received action $action")
        when (action) {
            KEY_ACTION_TRIGGER -> {
                content = intent.getStringExtra("$packageName$KEY_CONTENT")
                bundle = intent.getBundleExtra("$packageName$KEY_EXTRAS")
                // A missing id reads as -1, which selects the slug-hash id at dispatch.
                id = intent.getIntExtra("$packageName$KEY_ID", -1)
                onTrigger(intent.getStringExtra("$packageName$KEY_TRIGGER") ?: return)
            }
            KEY_ACTION_CLICK -> {
                val metadata =
                    intent.getParcelableExtra<NotificationMetadata>("$packageName$KEY_METADATA")
                val notificationContent =
                    intent.getParcelableExtra<NotificationContent>("$packageName$KEY_CONTENT")
                val extras = intent.getBundleExtra("$packageName$KEY_EXTRAS")

                // The interaction is recorded before the client callback runs; dismissals are not
                // recorded.
                NotificationUtils.INSTANCE.incrementDailyClicks(this)
                onNotificationClick(metadata!!, notificationContent!!, extras)
            }
            KEY_ACTION_DISMISS -> {
                val metadata =
                    intent.getParcelableExtra<NotificationMetadata>("$packageName$KEY_METADATA")
                val notificationContent =
                    intent.getParcelableExtra<NotificationContent>("$packageName$KEY_CONTENT")
                val extras = intent.getBundleExtra("$packageName$KEY_EXTRAS")

                onNotificationDismiss(metadata!!, notificationContent!!, extras)
            }
            else -> {
                val metadata =
                    intent.getParcelableExtra<NotificationMetadata>("$packageName$KEY_METADATA")
                val notificationContent =
                    intent.getParcelableExtra<NotificationContent>("$packageName$KEY_CONTENT")
                val extras = intent.getBundleExtra("$packageName$KEY_EXTRAS")

                NotificationUtils.INSTANCE.incrementDailyClicks(this)
                onNotificationCustomAction(action, metadata!!, notificationContent!!, extras)
            }
        }
    }
}
