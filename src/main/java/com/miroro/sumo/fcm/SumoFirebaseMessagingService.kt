package com.miroro.sumo.fcm

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.miroro.sumo.messaging.processors.SumoNotificationProcessor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

/**
 * A Service that extends FirebaseMessagingService.
 */
@AndroidEntryPoint
internal class SumoFirebaseMessagingService : Hilt_SumoFirebaseMessagingService() {

    @Inject
    lateinit var newTokenEvent: @JvmSuppressWildcards MutableSharedFlow<String>

    @Inject
    lateinit var messageReceivedEvent: MutableSharedFlow<Bundle>

    @Inject
    lateinit var sumoNotificationProcessor: SumoNotificationProcessor

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Pass intent extras through messageReceivedEvent.
        messageReceivedEvent.tryEmit(remoteMessage.toIntent()?.extras ?: Bundle.EMPTY)

        // Delegate notification processing to the processor.
        sumoNotificationProcessor.process(remoteMessage)
    }

    /**
     * If new token is generated, sharing new FCM token to newTokenEvent
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed fcm token.")
        newTokenEvent.tryEmit(token)
    }
}
