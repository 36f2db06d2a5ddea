package com.miroro.sumo.common.models

enum class SumoNotificationActionIntentType {
    BROADCAST,
    FOREGROUND_SERVICE,
    BACKGROUND_SERVICE
}
