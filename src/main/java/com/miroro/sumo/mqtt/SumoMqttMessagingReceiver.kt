/*
 * Receives MQTT message broadcasts and publishes each intent's extras to a shared flow, then
 * passes non-null extras to the notification processor. The flow event is always sent before
 * processing. Missing extras are sent to the flow as an empty bundle but are only logged, not
 * processed.
 */
package com.miroro.sumo.mqtt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.miroro.sumo.messaging.processors.SumoNotificationProcessor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

@AndroidEntryPoint
class SumoMqttMessagingReceiver : SumoMessagingReceiver() {
    @Inject lateinit var sumoNotificationProcessor: SumoNotificationProcessor

    @Inject
    lateinit var messageReceivedEvent: MutableSharedFlow<Bundle>

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val notification = intent.extras
        val messageBundle = notification ?: Bundle.EMPTY
        // tryEmit does not suspend, so onReceive stays synchronous. Its Boolean result is ignored.
        messageReceivedEvent.tryEmit(messageBundle)
        notification?.let {
            Timber.i("Successfully received message from MQTT: $it")
            sumoNotificationProcessor.process(it)
        } ?: Timber.e("Failfully received message from MQTT: $notification")
    }
}
