package com.miroro.sumo.fcm

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A flow that emits newly generated FCM tokens.
 *
 * @see [MutableSharedFlow]
 */

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NewTokenEvent
