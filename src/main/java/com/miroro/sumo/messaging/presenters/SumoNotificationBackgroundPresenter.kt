/*
 * Posts a prepared Notification to the system tray when the app is not in the foreground.
 * Otherwise it passes the message and notification to the next presenter in a chain. The link is
 * stored by setNextPresenter, so that call must come before presents for the hand-off to happen.
 * Foreground state is read from the shared SumoApplicationState object on every presents call.
 */
package com.miroro.sumo.messaging.presenters

import android.app.Notification

import androidx.core.app.NotificationManagerCompat

import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.messaging.monitor.SumoApplicationState

import javax.inject.Inject

/**
 * [SumoNotificationPresentable] implemented to display only background notification
 */
class SumoNotificationBackgroundPresenter @Inject constructor(
    private var notificationManagerCompat: NotificationManagerCompat
) : SumoNotificationPresentable
{
    // Stays null until setNextPresenter runs; while it is null, a message this presenter rejects
    // is not passed any further.
    var nextPresentable: SumoNotificationPresentable? = null
        private set

    override fun setNextPresenter(presentable: SumoNotificationPresentable) {
        nextPresentable = presentable
        SumoLogger.logSuccess(
            "backgroundMessagePresented",
            "Set up next presenter in chain",
            linkedMapOf(
                "currentPresenter" to javaClass.name,
                "nextPresenter" to presentable.javaClass.name
            )
        )
    }

    override fun presents(
        sumoNotificationMessage: SumoNotificationMessage,
        notification: Notification
    ) {
        // The state is read at the moment of each call, so two messages can take different paths
        // if the app changes state between them.
        if (canExecute()) {
            putNotificationOnSystemTray(sumoNotificationMessage, notification)
            SumoLogger.logSuccess(
                "backgroundMessagePresented",
                "Successfully sent background notification",
                linkedMapOf("notification" to sumoNotificationMessage)
            )
        } else {
            // The rejection log below is written after the next presenter returns, and it is
            // written even when no next presenter is set.
            nextPresentable?.let { nextPresentable ->
                nextPresentable.presents(sumoNotificationMessage, notification)
            }
            SumoLogger.logSuccess(
                "backgroundMessagePresented",
                "Could not send notification as background notification, moving to next presenter in chain.",
                linkedMapOf("notification" to sumoNotificationMessage)
            )
        }
    }

    // This is the exact complement of the foreground presenter's check, so at any single reading
    // of the flag only one of the two accepts.
    private fun canExecute(): Boolean = !SumoApplicationState.isInForeground

    /**
     * Adds background notification to system tray
     * @param sumoNotificationMessage [SumoNotificationMessage] object having notification details
     * @param notification [Notification] object
     */
    private fun putNotificationOnSystemTray(
        sumoNotificationMessage: SumoNotificationMessage,
        notification: Notification
    ) {
        // Android replaces an already shown notification with the same id, so two messages that
        // share notificationId appear as a single tray entry.
        with(notificationManagerCompat) {
            notify(
                sumoNotificationMessage.notificationId,
                notification
            )
        }
    }
}
