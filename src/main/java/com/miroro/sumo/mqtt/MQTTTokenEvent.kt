/*
 * Dagger qualifier kept in compiled class files but not visible through runtime reflection.
 */
package com.miroro.sumo.mqtt

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MQTTTokenEvent
