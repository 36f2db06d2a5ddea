/*
 * Hands a silent data-only message to the content-available flow of the notification event bus.
 * Such a message has contentAvailable equal to 1 and no title, body or sound. Any other message
 * goes to the next presenter in the chain. The Notification argument is never shown here, only
 * forwarded. Emission runs in a coroutine, so presents returns before the bus has received the
 * message.
 */
package com.miroro.sumo.messaging.presenters

import android.app.Notification

import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.messaging.events.SumoNotificationEventBus
import com.miroro.sumo.messaging.models.SumoNotificationMessage

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * [SumoNotificationPresentable] implemented to display only content available notification
 */
class SumoNotificationContentAvailablePresenter @Inject constructor(
    private val sumoNotificationEvent: SumoNotificationEventBus
) : SumoNotificationPresentable
{
    // Set by setNextPresenter; while it is null, rejected messages are neither forwarded nor
    // logged.
    var nextPresentable: SumoNotificationPresentable? = null
        private set

    override fun setNextPresenter(presentable: SumoNotificationPresentable) {
        nextPresentable = presentable
        SumoLogger.logSuccess(
            "contentAvailableMessagePresented",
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
        if (canExecute(sumoNotificationMessage)) {
            broadcastToContentAvailableEventBus(sumoNotificationMessage)
            SumoLogger.logSuccess(
                "contentAvailableMessagePresented",
                "Successfully sent content available notification",
                linkedMapOf("notification" to sumoNotificationMessage)
            )
        } else {
            // No log is written on this path, unlike in the background presenter.
            nextPresentable?.presents(sumoNotificationMessage, notification)
        }
    }

    /**
     * Broadcasts [SumoNotificationMessage] to content available event bus
     * @param sumoNotificationMessage [SumoNotificationMessage] object having notification details
     */
    private fun broadcastToContentAvailableEventBus(sumoNotificationMessage: SumoNotificationMessage) {
        // The returned Deferred is not kept or awaited, so the success log in presents can be
        // written before the emission completes.
        GlobalScope.async {
            sumoNotificationEvent.emitNotificationToContentAvailableFlow(sumoNotificationMessage)
        }
    }

    // Only a content available message without title, body and sound is handled here
    private fun canExecute(sumoNotificationMessage: SumoNotificationMessage): Boolean {
        return when {
            // With contentAvailable 1, an empty title, a null body and a null sound, the result is
            // true. With contentAvailable 1 and body "Hi", or with contentAvailable 0 and no other
            // fields, the result is false and the message moves on.
            sumoNotificationMessage.contentAvailable != 1 ||
                    !sumoNotificationMessage.title.isNullOrEmpty() ||
                    !sumoNotificationMessage.body.isNullOrEmpty() ||
                    !sumoNotificationMessage.sound.isNullOrEmpty() -> false
            else -> true
        }
    }
}
