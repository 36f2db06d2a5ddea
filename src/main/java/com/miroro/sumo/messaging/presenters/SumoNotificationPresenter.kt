/*
 * Links three presenters into a chain once, at construction, and hands each message with its built
 * notification to the head of that chain.
 */
package com.miroro.sumo.messaging.presenters

import android.app.Notification
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import javax.inject.Inject

class SumoNotificationPresenter @Inject constructor(
    private val sumoNotificationBackgroundPresenter: SumoNotificationBackgroundPresenter,
    private val sumoNotificationForegroundPresenter: SumoNotificationForegroundPresenter,
    private val sumoNotificationContentAvailablePresenter: SumoNotificationContentAvailablePresenter
) {
    // Chain: content-available -> foreground -> background
    init {
        sumoNotificationContentAvailablePresenter.setNextPresenter(sumoNotificationForegroundPresenter)
        sumoNotificationForegroundPresenter.setNextPresenter(sumoNotificationBackgroundPresenter)
    }

    fun presents(sumoNotificationMessage: SumoNotificationMessage,
                 notification: Notification
    ) {
        // Only the content-available presenter is called here; whether the foreground and
        // background presenters run depends on each presenter passing the call on through the
        // links set in init.
        sumoNotificationContentAvailablePresenter.presents(sumoNotificationMessage, notification)
    }
}
