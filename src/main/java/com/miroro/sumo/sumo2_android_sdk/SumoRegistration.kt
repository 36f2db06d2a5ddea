/*
 * Registers a user and this device's push token through a repository, and registers again whenever
 * the device reports a new token. register(user, appUUID, optIn) stores the user, app id and
 * opt-in as shared state and clears the flow's replay cache. It then launches a one-off
 * registration in the caller's context, starts a token listener in an external scope, and returns
 * the flow. Successes and failures both reach collectors as Result values in that one flow.
 * clear() cancels the listener and resets the stored state.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.models.Device
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.common.utils.exceptions.RegisterException
import com.miroro.sumo.profile_service.ProfileServiceException
import com.miroro.sumo.profile_service.RegisterMutation
import com.miroro.sumo.registration_repository.RegistrationRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Singleton
class SumoRegistration @Inject constructor(
    private val registrationRepository: RegistrationRepository,
    private val deviceHelper: DeviceHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val externalScope: CoroutineScope = GlobalScope
) {
    // app specific unique id, to identify and store app uuid
    private var appUUID: String? = null

    /**
     * Holds the token listener launched by registerOnNewDeviceTokenUpdate; clear() cancels it and
     * sets it to null.
     */
    var newTokenJob: Job? = null
    var registerJob: Job? = null

    // current user for this registration
    private var user: SumoUser? = null

    /** Defaults to true; register() stores the caller's opt-in value here **/
    private var registeredOptInIndicator: Boolean = true

    /**
     * replay = 1 lets a collector that subscribes after registration finishes still receive the
     * latest Result.
     */
    private val registrationFlow = MutableSharedFlow<Result<RegisterMutation.Register>>(replay = 1)

    suspend fun register(user: SumoUser, appUUID: String, optIn: Boolean = true): SharedFlow<Result<RegisterMutation.Register>> {
        this.user = user
        this.appUUID = appUUID
        this.registeredOptInIndicator = optIn
        // Without this, collectors of this call could first receive the result of an earlier
        // register call.
        registrationFlow.resetReplayCache()
        // Launched in the caller's coroutine context, so cancelling the caller cancels it, while
        // this method returns the flow without waiting.
        registerJob = CoroutineScope(coroutineContext).launch {
            try {
                val device = deviceHelper.getSumoDevice()
                device.appUUID = appUUID
                device.optIn = optIn

                register(user, device)
            } catch (e: RegisterException) {
                registrationFlow.emit(Result.failure(e))
            } catch (e: Throwable) {
                // Other exceptions are wrapped, so every failure reaches collectors with a
                // RegisterException.
                registrationFlow.emit(Result.failure(RegisterException(e)))
            }
        }
        registerOnNewDeviceTokenUpdate()
        SumoLogger.logDebug("registerRequest", "returning flow")
        return registrationFlow
    }

    /**
     * Register sumo with given user and device. Use this API if a device already exists.
     *
     * @param user User to register
     * @param device Sumo device
     */
    internal suspend fun register(user: SumoUser, device: Device) {
        try {
            // With an empty token nothing is sent and nothing is emitted, so collectors get no
            // Result for this attempt.
            if (device.token.isNotEmpty()) {
                val result = registrationRepository.register(user, device)
                registrationFlow.emit(Result.success(result))
            } else {
                SumoLogger.logError("register", "No token is available to register")
            }
        } catch (e: RegisterException) {
            registrationFlow.emit(Result.failure(e))
        } catch (e: ProfileServiceException) {
            // Only these two exception types become failures here; any other propagates to the
            // caller.
            registrationFlow.emit(Result.failure(RegisterException(e)))
        }
    }

    fun clear() {
        // cancel listener
        newTokenJob?.cancel()
        appUUID = null
        newTokenJob = null
        user = null
        // Restores the default, so a later token event cannot reuse the previous caller's opt-in.
        registeredOptInIndicator = true
        val userJson = user?.toString()
        val deviceJson = deviceHelper.getOsDeviceId()
        SumoLogger.logDebug(
            "stopListenForUpdatedDeviceEvent",
            "Stopped Listening for |Device| updates so we can re-register device.",
            linkedMapOf("user" to userJson, "device" to deviceJson)
        )
    }

    /** Registers the current user again when the device token changes. */
    internal suspend fun onNewDeviceTokenUpdate() {
        // Seeds the last-seen token with the current one, or null if reading the device fails, so
        // an event repeating it triggers no duplicate registration.
        var currentToken = runCatching { deviceHelper.getSumoDevice().token }.getOrNull()
        deviceHelper.newTokenEvent().collect { token ->
            val currentUser = user
            // Example: with current token "a", an event "a" is skipped and "b" registers; events
            // after clear() find no user and are skipped.
            if (token.isNullOrEmpty() || token == currentToken || currentUser == null) return@collect
            // Set before registering, so a failed attempt is not retried when the same token
            // arrives again.
            currentToken = token
            try {
                val device = deviceHelper.getSumoDevice()
                device.appUUID = appUUID.orEmpty()
                device.token = token
                device.optIn = registeredOptInIndicator
                register(currentUser, device)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                registrationFlow.emit(Result.failure(RegisterException(e)))
            }
        }
    }

    private fun registerOnNewDeviceTokenUpdate() {
        // Runs in externalScope on the injected dispatcher, by default IO, so the listener keeps
        // running after register's caller finishes, until clear() cancels it.
        newTokenJob = externalScope.launch(dispatcher) {
            onNewDeviceTokenUpdate()
        }
    }
}
