package com.miroro.sumo.messaging.processors

enum class SumoNotificationIntentTypes(val action: String) {
    SUMO_HAS_SET_BG_NOTIFICATION("SUMO_HAS_SET_BG_NOTIFICATION")
}
