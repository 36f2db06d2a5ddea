/*
 * Contract that exposes MQTT token changes and incoming message bundles as shared flows, plus the
 * current token.
 */
package com.miroro.sumo.mqtt

import android.os.Bundle
import kotlinx.coroutines.flow.SharedFlow

interface SumoMqttMessaging {
    val newTokenEvent: SharedFlow<String?>
    val messageReceivedEvent: SharedFlow<Bundle?>
    val token: String
}
