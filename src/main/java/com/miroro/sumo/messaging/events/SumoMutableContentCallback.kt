/*
 * Contract for a hook that takes a notification message and returns one.
 */
package com.miroro.sumo.messaging.events

import com.miroro.sumo.messaging.models.SumoNotificationMessage

interface SumoMutableContentCallback {
    fun mutate(sumoNotificationMessage: SumoNotificationMessage): SumoNotificationMessage
}
