/*
 * Builds and registers an Android notification channel. A Builder starts from defaults and lets
 * setters override them. The id and name are derived from the companion's default channel name,
 * importance is high, the sound is the default notification sound, the light is white and there is
 * a five-step vibration. build() copies the values into an immutable manager and logs them.
 * createChannel() turns those values into a NotificationChannel and registers it with the system
 * NotificationManager, but only when the helper's SDK check passes; otherwise it just logs the OS
 * version. Ids and names always pass through the companion formatters.
 */
package com.miroro.sumo.messaging.channel

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.messaging.util.Helpers
import net.pearx.kasechange.CaseFormat
import net.pearx.kasechange.toCase
import net.pearx.kasechange.toTitleCase
import net.pearx.kasechange.universalWordSplitter
import timber.log.Timber
import kotlin.collections.linkedMapOf

/**
 * The constructor is private, so instances come only from Builder.build(), which guarantees the id
 * and name are already formatted.
 */
class SumoNotificationChannelManager private constructor(
    val context: Context,
    val id: String,
    val name: String,
    val importance: Int,
    val description: String,
    val showBadge: Boolean,
    val sound: Uri?,
    val lightColor: Int,
    val vibrationPattern: LongArray?,
    val enableLight: Boolean,
    private val helpers: Helpers
) {

    fun createChannel() {
        // NotificationChannel exists only from API 26. When the helper check fails, nothing is
        // registered and only a log entry is written.
        if (helpers.isSDKVersionEqualOrGreaterThanAndroidO()) {
            val channel = NotificationChannel(id, name, importance).apply {
                description = this@SumoNotificationChannelManager.description
                this.name = this@SumoNotificationChannelManager.name
                lightColor = this@SumoNotificationChannelManager.lightColor
                vibrationPattern = this@SumoNotificationChannelManager.vibrationPattern
                // A null sound here gives a silent channel. The audio attributes are always the
                // platform default.
                setSound(
                    this@SumoNotificationChannelManager.sound,
                    Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
                setShowBadge(this@SumoNotificationChannelManager.showBadge)
                enableLights(this@SumoNotificationChannelManager.enableLight)
            }
            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering an id that already exists only updates mutable fields such as name and
            // description. Importance, sound, lights and vibration stay as the system first
            // recorded them, so changing those needs a new id.
            notificationManager.createNotificationChannel(channel)
            SumoLogger.logSuccess(
                "createMessagingChannel",
                "Successfully created the messaging channel - OS version supported",
                linkedMapOf(
                    "channelName" to channel.name,
                    "channelId" to channel.id,
                    "osVersion" to Build.VERSION.SDK_INT
                )
            )
        } else {
            SumoLogger.logSuccess(
                "createMessagingChannel",
                "Failed to create the messaging channel - OS version NOT supported",
                linkedMapOf(
                    "osVersion" to Build.VERSION.SDK_INT
                )
            )
        }
    }

    data class Builder(
        var context: Context,
        val helpers: Helpers
    ) {
        /**
         * With the default "sumo_default_channel", the id stays "sumo_default_channel" and the
         * name becomes "Sumo Default Channel".
         */
        private val defaultChannelId: String = defaultChannelName
        private var id: String = channelIdFormatter(defaultChannelId)
        private var name: String = channelNameFormatter(defaultChannelId)
        private var importance: Int = NotificationManager.IMPORTANCE_HIGH
        /**
         * appName is read here, while the builder is constructed, so the label comes from the
         * constructor's context. Calling context() later does not change this text.
         */
        private var description: String =
            "Default messaging channel for $appName. Automatically created by Sumo Platform"
        private var showBadge: Boolean = true
        private var sound: Uri? =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        private var lightColor: Int = Color.WHITE
        /**
         * Android reads this as alternating millisecond durations, starting with a delay before
         * the first vibration.
         */
        private var vibrationPattern: LongArray? = longArrayOf(100, 100, 100, 100, 100)
        private var enableLight: Boolean = true


        /**
         * Only sound(String) calls made after this one use the new context's package name.
         */
        fun context(context: Context) = apply {
            Timber.d("Builder - Initializing application context")
            this.context = context
        }

        fun id(id: String) = apply {
            Timber.d("Builder - Initializing messaging channel id")
            // Any input casing is normalized, for example "Chat Messages" or "chatMessages" both
            // become "chat_messages".
            this.id = channelIdFormatter(id)
        }

        fun name(name: String) = apply {
            Timber.d("Builder - Initializing messaging channel name")
            this.name = channelNameFormatter(name)
        }

        fun importance(importance: Int) = apply {
            Timber.d("Builder - Initializing messaging channel importance")
            this.importance = importance
        }

        fun description(description: String) = apply {
            Timber.d("Builder - Initializing messaging channel description")
            this.description = description
        }

        fun showBadge(showBadge: Boolean) = apply {
            Timber.d("Builder - Initializing messaging channel showBadge")
            this.showBadge = showBadge
        }

        /**
         * The argument is a raw resource name without an extension. It is not checked, so an
         * unknown name still yields a URI.
         */
        fun sound(sound: String) = apply {
            Timber.d("Builder - Initializing messaging channel sound")
            this.sound = Uri.parse(
                "android.resource://${this.context.packageName}/raw/$sound"
            )
        }

        fun lightColor(lightColor: Int) = apply {
            Timber.d("Builder - Initializing messaging channel light")
            this.lightColor = lightColor
        }

        fun vibrationPattern(vibrationPattern: LongArray?) = apply {
            Timber.d("Builder - Initializing messaging channel vibration pattern")
            this.vibrationPattern = vibrationPattern
        }

        fun enableLights(enableLight: Boolean) = apply {
            this.enableLight = enableLight
        }

        /**
         * Every field is passed as currently set, so builder calls must all come before this.
         */
        fun build() = SumoNotificationChannelManager(
            context,
            id,
            name,
            importance,
            description,
            showBadge,
            sound,
            lightColor,
            vibrationPattern,
            enableLight,
            helpers
        ).also {
            // Non-string values are logged via toString(). For the LongArray this prints the array
            // reference, not its contents.
            SumoLogger.logSuccess(
                "buildingNotificationChannelManager",
                "Building the final SumoNotificationChannelManager",
                linkedMapOf(
                    "id" to id,
                    "name" to name,
                    "importance" to importance,
                    "description" to description,
                    "showBadge" to showBadge.toString(),
                    "sound" to sound.toString(),
                    "lightColor" to lightColor.toString(),
                    "vibrationPattern" to vibrationPattern.toString(),
                    "enableLight" to enableLight.toString()
                )
            )
        }

        // Application label; throws NameNotFoundException if the package is unknown
        private val appName: String
            get(){
                // The label is looked up through the application context's PackageManager, using
                // the given context's package name.
                val applicationContext = context.applicationContext
                val packageManager = applicationContext.packageManager
                val applicationInfo = packageManager
                    .getApplicationInfo(context.packageName, 0)
                return packageManager.getApplicationLabel(applicationInfo).toString()
            }
    }

    companion object {

        const val defaultChannelName: String = "sumo_default_channel"

        /**
         * Converts any input to lower_underscore, for example "Sumo Default Channel" becomes
         * "sumo_default_channel".
         */
        fun channelIdFormatter(id: String): String {
            return id.toCase(CaseFormat.LOWER_UNDERSCORE, universalWordSplitter())
        }

        /**
         * Splits the input into words and title-cases them, for example "sumo_default_channel"
         * becomes "Sumo Default Channel".
         */
        fun channelNameFormatter(id: String): String {
            return id.toTitleCase(universalWordSplitter())
        }
    }
}
