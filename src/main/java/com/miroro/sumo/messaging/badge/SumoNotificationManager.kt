package com.miroro.sumo.messaging.badge

import android.app.NotificationManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.miroro.sumo.messaging.service.NLService

import javax.inject.Inject

class SumoNotificationManager @Inject constructor(
    val notificationManagerCompat: NotificationManagerCompat,
    val notificationManager: NotificationManager,
    val nlService: NLService,
) {

    /**
     * Cancel all Sumo notifications.
     * This method will only clear off notifications that the application has posted.
     *
     * @return After cancellation, the number of notifications that are actively displayed.
     */
    fun cancelNotifications(): Int {
        notificationManagerCompat.cancelAll()
        return notificationCount()
    }

    /**
     * Get number of active notifications.
     *
     * @return The number of active notifications.
     */
    fun notificationCount(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager.activeNotifications.size
        } else {
            nlService.activeNotifications?.size ?: 0
        }
    }
}
