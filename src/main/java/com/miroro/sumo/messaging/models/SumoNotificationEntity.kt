package com.miroro.sumo.messaging.models

import com.miroro.sumo.common.models.SumoNotificationCategory

data class SumoNotificationEntity(
    var message: SumoNotificationMessage,
    val profile: SumoNotificationProfile,
    val category: SumoNotificationCategory? = null
)
