/*
 * Logs every message that the FCM and MQTT messaging components report as received. Collection
 * starts as a side effect of construction, so injecting an instance is enough to begin logging.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.fcm.SumoFirebaseMessaging
import com.miroro.sumo.mqtt.SumoMqttMessaging
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class MessageReceivedLogger @Inject constructor(
    private val firebaseMessaging: SumoFirebaseMessaging,
    private val sumoMqttMessaging: SumoMqttMessaging,
) {

    init {
        // The coroutine runs in GlobalScope, so it is not tied to any lifecycle and keeps
        // collecting as long as the merged flow keeps emitting.
        GlobalScope.launch {
            val events1 = firebaseMessaging.messageReceivedEvent
            val event2 = sumoMqttMessaging.messageReceivedEvent

            // Both sources are collected concurrently and their messages are interleaved in
            // arrival order; onStart logs once before either source emits.
            merge(events1, event2)
                .onStart {
                    SumoLogger.logSuccess("notificationReceivedStarted", "notification received flow started")
                }
                .collect { remoteMessage ->
                val correlationId = remoteMessage?.getString("correlationId") ?: ""
                // A null message, or one without a correlationId entry, is logged with an empty
                // correlation id.
                SumoLogger.logSuccess(
                    "notificationReceived",
                    "notification received by sdk",
                    linkedMapOf("notification" to remoteMessage),
                    correlationId
                )
            }
        }
    }

}
