/*
 * Forwards a message to the foreground flow of the notification event bus while the app is in the
 * foreground. Otherwise it passes the message and its Notification down the chain. Foreground
 * state is read from the shared SumoApplicationState on every call. The Notification is never
 * shown here, only handed on.
 */
package com.miroro.sumo.messaging.presenters

import android.app.Notification

import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.messaging.events.SumoNotificationEventBus
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.messaging.monitor.SumoApplicationState

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * [SumoNotificationPresentable] implemented to display only foreground notification
 */
class SumoNotificationForegroundPresenter @Inject constructor(
    private val sumoNotificationEvent: SumoNotificationEventBus
) : SumoNotificationPresentable
{
    // Stays null until setNextPresenter runs; with no next presenter, a message that arrives while
    // the app is in the background ends here without a log.
    var nextPresentable: SumoNotificationPresentable? = null
        private set

    override fun setNextPresenter(presentable: SumoNotificationPresentable) {
        nextPresentable = presentable
        SumoLogger.logSuccess(
            "foregroundMessagePresented",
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
        if (canExecute()) {
            broadcastToForegroundEventBus(sumoNotificationMessage)
            SumoLogger.logSuccess(
                "foregroundMessagePresented",
                "Successfully sent foreground notification",
                linkedMapOf("notification" to sumoNotificationMessage)
            )
        } else {
            nextPresentable?.presents(sumoNotificationMessage, notification)
        }
    }

    /**
     * Broadcasts [SumoNotificationMessage] to foreground event bus
     * @param sumoNotificationMessage [SumoNotificationMessage] object having notification details
     */
    private fun broadcastToForegroundEventBus(sumoNotificationMessage: SumoNotificationMessage) {
        // The coroutine's Deferred is never awaited, so presents returns and logs success before
        // the bus may have received the message.
        GlobalScope.async {
            sumoNotificationEvent.emitNotificationToForegroundFlow(sumoNotificationMessage)
        }
    }

    private fun canExecute(): Boolean {
        return when {
            // This is the complement of the background presenter's check on the same flag, so the
            // two divide every message between them.
            SumoApplicationState.isInForeground -> true
            else -> false
        }
    }
}
