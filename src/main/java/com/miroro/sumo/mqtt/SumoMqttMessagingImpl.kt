/*
 * Connects the injected MQTT service client to token and message flows. Reading token launches a
 * main-thread coroutine that starts the service when it is available, and when that job completes
 * it asks the client for a device token with this object as the callback. onSuccess pushes a token
 * into newMqttTokenFlow only when it differs from the newest replayed value, and onFailure
 * disconnects the client and logs. The getter returns the replay cache's newest token at once,
 * without waiting for the request it starts, so the result is an empty string until a token has
 * been emitted.
 */
package com.miroro.sumo.mqtt

import android.os.Bundle
import com.miroro.store.sumomqttclient.SumoMQTTServiceClient
import com.miroro.store.sumomqttclient.SumoMQTTServiceClientCallback
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.common.utils.exceptions.GetMqttTokenException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
internal class SumoMqttMessagingImpl @Inject constructor(
    private val sumoMQTTServiceClient: SumoMQTTServiceClient,
    val newMqttTokenFlow: MutableSharedFlow<String>,
    override val messageReceivedEvent: MutableSharedFlow<Bundle>
) : SumoMqttMessaging, SumoMQTTServiceClientCallback {

    /**
     * Each call launches a new job. runCatching catches errors from the availability check or the
     * start call, so the job completes normally and those errors are only logged.
     */
    private val startMqttService: () -> Job = {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                if (sumoMQTTServiceClient.isServiceAvailable()) {
                    SumoLogger.logDebug("sumoMQTTServiceClient", "SumoMQTTService is available, starting service.")
                    sumoMQTTServiceClient.startService()
                } else {
                    SumoLogger.logError("sumoMQTTServiceClient", "SumoMQTT Service not available. Please install it")
                }
            }
                .onSuccess {
                    SumoLogger.logSuccess("startServiceAndGetDeviceToken","Sumo MQTT Service started successfully, fetching device token")
                }
                .onFailure { e ->
                    SumoLogger.logError("sumoMQTTServiceClient","Failed to start MQTT Service", e)
                }
        }
    }

    /**
     * Every read starts the service and requests a token again.
     */
    override val token: String
        get() {
            startServiceAndGetDeviceToken()
            return getLastToken()
        }

    override val newTokenEvent: SharedFlow<String>
        get() = newMqttTokenFlow.asSharedFlow()

    private fun startServiceAndGetDeviceToken() {
        try {
            // The device token is requested only once the service start job has completed
            startMqttService().invokeOnCompletion { exception ->
                if (exception != null) {
                    throw exception
                } else {
                    // The answer arrives later through onSuccess or onFailure below.
                    sumoMQTTServiceClient.getDeviceToken(this)
                }
            }
        } catch (e: Exception) {
            SumoLogger.logError("sumoMQTTServiceClient","Failed to get device token from SumoMQTT Service")
            throw GetMqttTokenException("SumoMQTT Service Client failed for getDeviceToken", e)
        }
    }

    // Most recently emitted token from the replay cache, or an empty string if none
    private fun getLastToken(): String {
        var token = ""
        runBlocking {
            // The newest entry is last, so a cache holding "a" then "b" yields "b".
            val cachedTokens = newMqttTokenFlow.replayCache
            if (cachedTokens.isNotEmpty()) {
                token = cachedTokens.last()
            }
        }
        return token
    }

    override fun onSuccess(bundle: Bundle?) {
        // A bundle that is null, or that lacks the deviceToken key, yields null and takes the
        // error branch.
        val token = bundle?.getString("deviceToken")
        if (token != null) {
            // This skips duplicates: if the newest cached token is "x" and the service returns "x"
            // again, nothing is emitted, so collectors of newTokenEvent see only changes.
            if (getLastToken() != token) {
                SumoLogger.logDebug("getDeviceToken", "SumoMQTT Service returned token")
                newMqttTokenFlow.tryEmit(token)
            } else {
                SumoLogger.logDebug("getDeviceToken", "SumoMQTT Service returned old token")
            }
        } else {
            SumoLogger.logError("getDeviceToken", "SumoMQTT Service returned null token")
        }
    }

    override fun onFailure(throwable: Throwable?) {
        // Disconnect errors are caught so that the original failure is still logged afterwards.
        try {
            sumoMQTTServiceClient.disconnect()
            SumoLogger.logDebug("disconnectSumoMQTTServiceClient","Disconnect SumoMQTT Service Client")
        } catch (e: Exception) {
            SumoLogger.logError("disconnectSumoMQTTServiceClient", "Failed to disconnect SumoMQTT Service Client", e)
        }

        if (throwable == null) {
            SumoLogger.logError("getDeviceToken", "Failed to get device token from SumoMQTT Service")
        } else {
            SumoLogger.logError("getDeviceToken", "Failed to get device token from SumoMQTT Service", throwable)
        }
    }
}
