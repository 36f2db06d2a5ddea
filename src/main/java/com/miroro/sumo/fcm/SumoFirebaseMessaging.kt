package com.miroro.sumo.fcm

import android.os.Bundle
import kotlinx.coroutines.flow.SharedFlow

/**
 * This interface is responsible for exposing Firebase messaging related utilities and events.
 */
interface SumoFirebaseMessaging {

    /**
     * A flow that emits newly generated FCM tokens.
     */
    val newTokenEvent: SharedFlow<String>

    /**
     * A flow that emits incoming message payloads.
     */
    val messageReceivedEvent: SharedFlow<Bundle>

    /**
     * get the current registration token for this app installation
     *
     * @return FCM registration token to be used for sending notification
     * @throws GetFCMTokenException if could not able to generate token due to platform exception
     */
    suspend fun getToken(): String

}
