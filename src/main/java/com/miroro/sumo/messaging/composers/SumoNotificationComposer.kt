/*
 * Turns a SumoNotificationEntity into an Android Notification and returns it paired with its
 * message inside a Result. It fills one injected NotificationCompat.Builder with the message text,
 * the channel, and styling from the legacy profile. It gets the content intent and one pending
 * intent per category action from IntentBuilder, then builds the notification. Any exception
 * thrown along the way, including the composer exception for an unsupported action type, comes
 * back as a failure Result instead of propagating.
 */
package com.miroro.sumo.messaging.composers

import android.app.Notification
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.messaging.models.SumoNotificationEntity
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import javax.inject.Inject

class SumoNotificationComposer @Inject constructor(
    private val intentBuilder: IntentBuilder,
    private var notificationCompatBuilder: NotificationCompat.Builder
) {

    fun build(sumoNotificationEntity: SumoNotificationEntity): Result<Pair<SumoNotificationMessage, Notification>> = runCatching {
        val sumoNotificationMessage = sumoNotificationEntity.message
        val profile = sumoNotificationEntity.profile.legacyBasedProfile
        val channelBasedProfile = sumoNotificationEntity.profile.channelBasedProfile

        notificationCompatBuilder.setAutoCancel(true)
        notificationCompatBuilder.setContentTitle(sumoNotificationMessage.title)
        notificationCompatBuilder.setContentText(sumoNotificationMessage.body)
        notificationCompatBuilder.setContentIntent(intentBuilder.getActivityPendingIntent(sumoNotificationEntity.message))
        // The channel comes from channelBasedProfile's name, while the icons and optional styling
        // come from legacyBasedProfile.
        notificationCompatBuilder.setChannelId(channelBasedProfile.name)
        notificationCompatBuilder.setSmallIcon(profile.smallIcon)
        notificationCompatBuilder.setLargeIcon(profile.largeIcon)

        // These optional fields are applied only when they are non-null; when a field is null, the
        // builder keeps whatever value it already held.
        profile.priority?.let(notificationCompatBuilder::setPriority)
        profile.vibration?.let(notificationCompatBuilder::setVibrate)
        profile.iconColor?.let(notificationCompatBuilder::setColor)
        profile.sound?.let(notificationCompatBuilder::setSound)

        addNotificationAction(sumoNotificationEntity)

        val notification: Notification = notificationCompatBuilder.build()
        SumoLogger.logSuccess("messageComposed", "Successfully built notification properties", linkedMapOf("notification" to notification.toString()))
        return@runCatching Pair(sumoNotificationEntity.message, notification)
    }



    /**
     * Nothing is added when the entity has no category or the category has no actions. Foreground
     * actions open the launcher activity, and all other actions go through the intentType-based
     * background intent, which can throw.
     */
    private fun addNotificationAction(sumoNotificationEntity: SumoNotificationEntity) {
        sumoNotificationEntity.category?.actions?.forEach { action ->
            val pendingIntent = if (action.foreground) {
                intentBuilder.getForegroundTapActionPendingIntent(
                    sumoNotificationEntity.message,
                    action
                )
            } else {
                intentBuilder.getBackgroundTapActionPendingIntent(
                    sumoNotificationEntity.message,
                    action
                )
            }
            notificationCompatBuilder.addAction(0, action.title, pendingIntent)
            val bundle = Bundle().also { it.putString(SUMO_TAPPED_ACTION, action.title) }
            // Every action writes the same SUMO_TAPPED_ACTION key, so after the loop the extras
            // hold the last action's title; for example, actions "Reply" then "Dismiss" leave
            // "Dismiss".
            notificationCompatBuilder.addExtras(bundle)
        }
    }

    companion object {
        /**
         * This key is also used by IntentBuilder.getActionPendingIntent, where it holds a boolean
         * rather than a title.
         */
        const val SUMO_TAPPED_ACTION = "SUMO_TAPPED_ACTION"
    }
}
