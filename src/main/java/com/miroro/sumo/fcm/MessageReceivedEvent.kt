package com.miroro.sumo.fcm

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A flow that emits incoming message payloads.
 *
 * @see [MutableSharedFlow]
 */

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MessageReceivedEvent
