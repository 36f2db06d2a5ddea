/*
 * Unregisters a user either for all apps on this device or for the current app only, and wraps the
 * outcome in a Result. Each call reads device identifiers from DeviceHelper and passes them with
 * the user to UnregisterRepository. ProfileServiceException is rewrapped as UnregisterException,
 * and every caught failure is logged before it is returned.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.exceptions.UnregisterException
import com.miroro.sumo.logging.structured_logging_assistant.Entry
import com.miroro.sumo.logging.structured_logging_assistant.LogLevel
import com.miroro.sumo.logging.structured_logging_assistant.State
import com.miroro.sumo.profile_service.DeregisterAppFromDeviceMutation
import com.miroro.sumo.profile_service.ProfileServiceException
import com.miroro.sumo.registration_repository.UnregisterRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SumoUnregister @Inject constructor(
    val unregisterRepository: UnregisterRepository,
    val deviceHelper: DeviceHelper,
) {

    /**
     * Sends the unregister signal for all apps on this device.
     *
     * @param sumoUser the user to unregister
     * @return whether the unregistration succeeded
     */
    suspend fun unregisterForAllApps(
        sumoUser: SumoUser,
    ): Result<Boolean> = try {
        // A blank id throws UnregisterException here, which the second catch below logs and
        // returns as a failure; exceptions of other types are not caught in this method.
        val osDeviceId = getOsDeviceId()

        Result.success(unregisterRepository.unregisterForAllApps(sumoUser, osDeviceId))
    } catch (exception: ProfileServiceException) {
        // A null message becomes "", and the original exception is kept as the cause.
        UnregisterException(exception.message ?: "", exception).let {
            logError(it, sumoUser)
            Result.failure(it)
        }
    } catch (exception: UnregisterException) {
        logError(exception, sumoUser)
        Result.failure(exception)
    }

    /**
     * Sends the unregister signal for the current app and user
     * on this device.
     *
     * @param sumoUser the user to unregister
     * @return [DeregisterAppFromDeviceMutation.DeregisterAppFromDevice]
     */
    suspend fun unregister(
        sumoUser: SumoUser,
    ): Result<DeregisterAppFromDeviceMutation.DeregisterAppFromDevice?> = try {
        // This call sits inside the try, so its failures also end up as a logged Result.failure.
        val device = deviceHelper.getSumoDevice()
        Result.success(unregisterRepository.unregister(sumoUser, device))
    } catch (exception: ProfileServiceException) {
        UnregisterException(exception.message ?: "", exception).let {
            logError(it, sumoUser)
            Result.failure(it)
        }
    } catch (exception: UnregisterException) {
        logError(exception, sumoUser)
        Result.failure(exception)
    } catch (error: Throwable) {
        logError(error, sumoUser)
        Result.failure(error)
    }

    @Throws(UnregisterException::class)
    private fun getOsDeviceId(): String = deviceHelper.getOsDeviceId().also { osDeviceId ->
        try {
            // A value such as "" or "   " fails the check, and the IllegalStateException it raises
            // is rethrown as UnregisterException.
            check(osDeviceId.isNotBlank()) {
                "|osDeviceId| could not be retrieved. osDeviceId=$osDeviceId"
            }
        } catch (exception: IllegalStateException) {
            throw UnregisterException(exception.message ?: "", exception)
        } catch (throwable: Throwable) {
            throw UnregisterException(throwable.message ?: "", throwable)
        }
    }

    /**
     * Logs one error entry under the action "unregister", with the user's toString as detail, the
     * global options map as custom keys and an empty correlation id.
     */
    private fun logError(error: Throwable, registeredUser: SumoUser) =
        Entry.makeANoteOf()
            .theAction("unregister").withResult(State.error).andDetails(
                "Failed to unregister user.",
                linkedMapOf(
                    "registeredUser" to registeredUser.toString()
                ),
                error
            ).andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap).andAddCorrelationId("")
            .thenComposeWith(LogLevel.error).andLog()
}
