package com.miroro.sumo.common.models

enum class SumoDeliveryType {
    FCM,
    MQTT
}
