package com.miroro.sumo.sumo2_android_sdk

/** Marks SDK members meant for the SDK's own use; the reason says why they are exposed. */
@Retention(AnnotationRetention.SOURCE)
annotation class SumoInternal(val reason: String = "")
