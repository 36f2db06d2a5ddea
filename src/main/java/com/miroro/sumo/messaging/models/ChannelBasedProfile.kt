package com.miroro.sumo.messaging.models

data class ChannelBasedProfile(
    val name: String
)
