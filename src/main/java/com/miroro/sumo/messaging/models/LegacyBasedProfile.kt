package com.miroro.sumo.messaging.models

import android.graphics.Bitmap
import android.net.Uri

data class LegacyBasedProfile(
    val smallIcon: Int,
    val priority: Int?,
    val largeIcon: Bitmap?,
    val sound: Uri?,
    val vibration: LongArray?,
    val iconColor: Int?
)
