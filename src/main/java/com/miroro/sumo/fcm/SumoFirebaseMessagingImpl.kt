package com.miroro.sumo.fcm

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.common.utils.exceptions.GetFCMTokenException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.tasks.await

/**
 * This class is responsible for firebase messaging related functionality
 *
 *  @property firebaseMessaging [FirebaseMessaging]
 *  @property newTokenEventFlow shared flow providing token [String]
 *  @property messageReceivedEventFlow shared flow providing [Bundle]
 *
 * @see [SumoFirebaseMessaging]
 */
@Singleton
internal class SumoFirebaseMessagingImpl @Inject constructor(
    private val firebaseMessaging: FirebaseMessaging,
    private val newTokenEventFlow: @JvmSuppressWildcards MutableSharedFlow<String>,
    private val messageReceivedEventFlow: MutableSharedFlow<Bundle>
) : SumoFirebaseMessaging {

    /**
     * get the current registration token for this app installation
     *
     * @return generated FCM registration token to be used for sending notification
     * @throws GetFCMTokenException if could not able to generate token due to platform exception
     */
    override suspend fun getToken(): String {
        return try {
            firebaseMessaging.token.await()
        } catch (e: Exception) {
            SumoLogger.logError("getToken", "Failed to retrieve FCM token", e)
            throw GetFCMTokenException(e)
        }
    }

    /**
     * A flow that emits newly generated FCM tokens.
     */
    override val newTokenEvent: SharedFlow<String>
        get() = newTokenEventFlow.asSharedFlow()

    /**
     * A flow that emits incoming message payloads.
     */
    override val messageReceivedEvent = messageReceivedEventFlow

}
