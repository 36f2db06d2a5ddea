/*
 * Cancels notifications through the injected manager and logs the count it returns.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.messaging.badge.SumoNotificationManager
import javax.inject.Inject

internal class SumoNotificationManagerUseCase @Inject constructor(
    val sumoNotificationManager: SumoNotificationManager
) {
    fun cancelNotifications() {
        val countOfNotificationCanceled = sumoNotificationManager.cancelNotifications()
        // The returned count sets the log level: a nonzero count such as 3 is logged as an error
        // with notificationCount 3, and 0 as a trace. Both use the same action name and a
        // one-entry map.
        if (countOfNotificationCanceled != 0) {
            SumoLogger.logError(
                action = "cancelNotifications",
                detailMessage = "Failed to cancel notifications",
                detailsMap = linkedMapOf("notificationCount" to countOfNotificationCanceled)
            )
        } else {
            SumoLogger.logTrace(
                action = "cancelNotifications",
                detailMessage = "canceled notifications",
                detailsMap = linkedMapOf("notificationCount" to countOfNotificationCanceled)
            )
        }

    }
}
