/*
 * Builds a local notification from a caller-supplied title and body and shows it. The method pairs
 * a message with a fixed profile into an entity, hands it to the injected composer, and on success
 * posts the composed notification through the notification manager. The composer's result is a
 * pair, and only its second element is posted.
 */
package com.miroro.sumo.sumo2_android_sdk

import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationManagerCompat
import com.miroro.sumo.messaging.R
import com.miroro.sumo.messaging.composers.SumoNotificationComposer
import com.miroro.sumo.messaging.models.ChannelBasedProfile
import com.miroro.sumo.messaging.models.LegacyBasedProfile
import com.miroro.sumo.messaging.models.SumoNotificationEntity
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.messaging.models.SumoNotificationProfile
import java.util.Random
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

class LocalNotification @Inject constructor(
    val composer: SumoNotificationComposer,
    val notificationManagerCompat: NotificationManagerCompat
) {
    fun createLocalNotification(title: String, message: String) {
        val sumoNotificationMessage = SumoNotificationMessage(
            notificationId = 1,
            sumoMessageId = "",
            correlationId = "",
            title = title,
            body = message,
            category = "notificationCategory"
        )

        // The profile has a legacy part (default icon, the system default notification sound, five
        // 1000 ms vibration values, green icon color) and a channel part identified only by name.
        val sumoNotificationProfile = SumoNotificationProfile(
            legacyBasedProfile = LegacyBasedProfile(
                smallIcon = R.drawable.ic_notification_default,
                priority = null,
                largeIcon = null,
                sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                vibration = longArrayOf(1000, 1000, 1000, 1000, 1000),
                iconColor = Color.GREEN
            ),
            channelBasedProfile = ChannelBasedProfile(
                name = "sumo_test_high",
            )
        )
        val sumoNotificationEntity = SumoNotificationEntity(sumoNotificationMessage, sumoNotificationProfile)
        val notification = composer.build(sumoNotificationEntity)
        // If composition fails, nothing is posted and nothing is logged, so the caller gets no
        // sign of the failure.
        if (notification.isSuccess) {
            val notificationComposeResults = notification.getOrThrow()
            // Each call draws a fresh random id, so a new notification normally appears alongside
            // earlier ones instead of replacing them.
            notificationManagerCompat.notify(
                abs(Random().nextInt()),
                notificationComposeResults.second
            )
            Timber.d("showing notification")
        }
    }
}
