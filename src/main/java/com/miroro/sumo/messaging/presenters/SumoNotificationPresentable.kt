package com.miroro.sumo.messaging.presenters

import android.app.Notification

import com.miroro.sumo.messaging.models.SumoNotificationMessage

/**
 * Enables [com.miroro.sumo.messaging.SumoMessageService] to present a [SumoNotificationMessage] in variety of ways,
 * like a background notification or a foreground live event.
 * It mainly has two function. Once helps to configure a chain of presenter and the other one starts
 * presenting the notification
 *
 */
interface SumoNotificationPresentable {
    /**
     * Sets the next presenter in chain
     * @param presentable: [[SumoNotificationPresentable]]
     */
    fun setNextPresenter(presentable: SumoNotificationPresentable)

    /**
     * Presents the notification
     * @param sumoNotificationMessage [SumoNotificationMessage] object having notification details
     * @param notification [Notification] object to be displayed
     */
    fun presents(
        sumoNotificationMessage: SumoNotificationMessage,
        notification: Notification
    )
}
