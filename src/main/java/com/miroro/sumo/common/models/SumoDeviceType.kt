package com.miroro.sumo.common.models

enum class SumoDeviceType {
    ANDROID
}
