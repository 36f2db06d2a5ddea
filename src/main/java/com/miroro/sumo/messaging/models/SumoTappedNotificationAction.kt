/*
 * Groups the details of a tapped notification action; only the notification reference can be
 * reassigned.
 */
package com.miroro.sumo.messaging.models

internal data class SumoTappedNotificationAction(
    val categoryName: String,
    val tappedAction: String,
    val textInput: String,
    var notification: SumoNotificationMessage
)
