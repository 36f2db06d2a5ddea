package com.miroro.sumo.messaging.models

internal data class SumoNotificationProfile(
        val legacyBasedProfile: LegacyBasedProfile,
        val channelBasedProfile: ChannelBasedProfile
)
