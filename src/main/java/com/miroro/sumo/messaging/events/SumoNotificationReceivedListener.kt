package com.miroro.sumo.messaging.events

import com.miroro.sumo.messaging.models.SumoNotificationMessage

/**
 * Interface definition for a callback to be invoked when a notification is received.
 */
interface SumoNotificationReceivedListener {

    /**
     * Invoked when a notification is received.
     *
     * @param message The received notification message.
     */
    fun onReceived(message: SumoNotificationMessage)
}
