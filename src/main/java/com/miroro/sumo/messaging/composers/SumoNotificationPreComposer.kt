/*
 * Lets a registered callback rewrite a message before it is composed. Only messages whose
 * mutableContent equals 1 go to the event bus's mutableContentCallback. If no callback is set, or
 * the callback returns null, the original message passes through unchanged.
 */
package com.miroro.sumo.messaging.composers

import com.miroro.sumo.messaging.events.SumoNotificationEventBus
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import javax.inject.Inject

class SumoNotificationPreComposer @Inject constructor(
    private val sumoNotificationEventBus: SumoNotificationEventBus
) {

    fun begin(
        sumoNotificationMessage: SumoNotificationMessage,
    ) = if (hasMutableContentFlag(sumoNotificationMessage)) {
        val updatedMessage = sumoNotificationEventBus.mutableContentCallback?.mutate(sumoNotificationMessage)
        updatedMessage ?: sumoNotificationMessage
    } else sumoNotificationMessage

    private fun hasMutableContentFlag(sumoNotificationMessage: SumoNotificationMessage) =
        sumoNotificationMessage.mutableContent == 1
}
